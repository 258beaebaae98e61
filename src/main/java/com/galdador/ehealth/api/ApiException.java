package com.galdador.ehealth.api;

/** A server reply with ResultCode != 0; the message is the server's ResultDesc. */
public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
