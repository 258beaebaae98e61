/*
 * Stand-in for the claims server (part of ClaimServer): group and policy search for batches.
 */
package com.galdador.stubs.server;

final class GroupHandlers {
    GroupHandlers(ClaimServer s) {
    }
}
