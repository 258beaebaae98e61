/*
 * Stand-in for the claims server (part of ClaimServer): registration, customer-service chat and the help centre.
 */
package com.galdador.stubs.server;

final class SupportHandlers {
    SupportHandlers(ClaimServer s) {
    }
}
