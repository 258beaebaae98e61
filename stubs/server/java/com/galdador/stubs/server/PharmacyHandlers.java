/*
 * Stand-in for the claims server (part of ClaimServer): pharmacy direct pay (activation, balance, transactions, pharmacies).
 */
package com.galdador.stubs.server;

final class PharmacyHandlers {
    PharmacyHandlers(ClaimServer s) {
    }
}
