/*
 * Holds only the session id string, which stays null until the setter or deserialization fills it.
 */
package com.galdador.model;

import java.io.Serializable;

/** The user's customer-service session. */
public class CustomSession implements Serializable {
    private String SESSION_ID;

    public String getSESSION_ID() { return SESSION_ID; }
    public void setSESSION_ID(String SESSION_ID) { this.SESSION_ID = SESSION_ID; }
}
