/*
 * Stand-in for the claims server (part of ClaimServer): quick-fund invoices and results.
 */
package com.galdador.stubs.server;

final class FundHandlers {
    FundHandlers(ClaimServer s) {
    }
}
