/*
 * Describes one server-configured field of the anti-money-laundering form: its display name,
 * column and type codes, enabled and required flags, and order. It is a plain Serializable bean of
 * seven strings with getters and setters and no logic.
 */
package com.galdador.ehealth.response;

import java.io.Serializable;

/** One configured anti-money-laundering form field. */
public class AntiMoneyLaunderingConfig implements Serializable {
    private String TAG_CODE;
    private String FIELD_DISP_NAME;
    private String SQL_COLUMN_NAME;
    private String SYSV_TYPE;
    /**
     * The flags are strings, not booleans, so whoever reads them must interpret the text
     * themselves.
     */
    private String IS_ENABLED;
    private String IS_REQUIRED;
    /**
     * SEQ is a string, so ordering it as text puts "10" before "9"; it must be parsed to sort
     * numerically.
     */
    private String SEQ;

    public String getTAG_CODE() { return TAG_CODE; }
    public void setTAG_CODE(String TAG_CODE) { this.TAG_CODE = TAG_CODE; }
    public String getFIELD_DISP_NAME() { return FIELD_DISP_NAME; }
    public void setFIELD_DISP_NAME(String FIELD_DISP_NAME) { this.FIELD_DISP_NAME = FIELD_DISP_NAME; }
    public String getSQL_COLUMN_NAME() { return SQL_COLUMN_NAME; }
    public void setSQL_COLUMN_NAME(String SQL_COLUMN_NAME) { this.SQL_COLUMN_NAME = SQL_COLUMN_NAME; }
    public String getSYSV_TYPE() { return SYSV_TYPE; }
    public void setSYSV_TYPE(String SYSV_TYPE) { this.SYSV_TYPE = SYSV_TYPE; }
    public String getIS_ENABLED() { return IS_ENABLED; }
    public void setIS_ENABLED(String IS_ENABLED) { this.IS_ENABLED = IS_ENABLED; }
    public String getIS_REQUIRED() { return IS_REQUIRED; }
    public void setIS_REQUIRED(String IS_REQUIRED) { this.IS_REQUIRED = IS_REQUIRED; }
    public String getSEQ() { return SEQ; }
    public void setSEQ(String SEQ) { this.SEQ = SEQ; }
}
