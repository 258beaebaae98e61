/*
 * Plain holder for one message: three strings set through setters and read back unchanged, with no
 * checks or conversion.
 */
package com.galdador.model;

import java.io.Serializable;

/** One message of a customer-service session. */
public class CustomMessage implements Serializable {
    private String SENDER_NAME;
    private String CONTENT;
    /**
     * The time stays text; nothing here parses or orders it.
     */
    private String SEND_TIME;

    public String getSENDER_NAME() { return SENDER_NAME; }
    public void setSENDER_NAME(String SENDER_NAME) { this.SENDER_NAME = SENDER_NAME; }
    public String getCONTENT() { return CONTENT; }
    public void setCONTENT(String CONTENT) { this.CONTENT = CONTENT; }
    public String getSEND_TIME() { return SEND_TIME; }
    public void setSEND_TIME(String SEND_TIME) { this.SEND_TIME = SEND_TIME; }
}
