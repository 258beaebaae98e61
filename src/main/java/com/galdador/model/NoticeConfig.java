/*
 * Both fields are raw strings, and NOTICE_TYPE is not checked against its two values here, so
 * readers compare the text themselves.
 */
package com.galdador.model;

import java.io.Serializable;

/** A notice: NOTICE_TYPE DIALOG_NOTICE or INLINE_NOTICE, MESSAGE is HTML. */
public class NoticeConfig implements Serializable {
    private String NOTICE_TYPE;
    private String MESSAGE;

    public String getNOTICE_TYPE() { return NOTICE_TYPE; }
    public void setNOTICE_TYPE(String NOTICE_TYPE) { this.NOTICE_TYPE = NOTICE_TYPE; }
    public String getMESSAGE() { return MESSAGE; }
    public void setMESSAGE(String MESSAGE) { this.MESSAGE = MESSAGE; }
}
