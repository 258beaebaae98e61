/*
 * Serializable bean of twelve String fields with matching getters and setters and no logic: no
 * field is validated, formatted or required. Every value is text, including numbers such as
 * ACCOUNT_NO, PHONE_NUM and ZIP_CODE, so leading zeros survive: a zip code "010020" stays
 * "010020", where an int would become 10020.
 */
package com.galdador.model;

import java.io.Serializable;

/** A saved payee account. */
public class TUserReportConfigInfo implements Serializable {
    private String CON_KY;
    private String BANK_CODE;
    private String BANK_NAME;
    private String BANK_SITE;
    private String ACCOUNT_NAME;
    /**
     * Kept as a String and not a number, so long account numbers neither overflow nor lose leading
     * zeros.
     */
    private String ACCOUNT_NO;
    private String ADDRESS;
    private String PHONE_NUM;
    private String ZIP_CODE;
    private String EMAIL;
    private String CARD_HOLDER_CERT_ID;
    /**
     * A String, not a boolean. Callers compare its text, and this class fixes no allowed values; a
     * fresh object has null here.
     */
    private String IS_DEFAULT;

    public String getCON_KY() { return CON_KY; }
    public void setCON_KY(String CON_KY) { this.CON_KY = CON_KY; }
    public String getBANK_CODE() { return BANK_CODE; }
    public void setBANK_CODE(String BANK_CODE) { this.BANK_CODE = BANK_CODE; }
    public String getBANK_NAME() { return BANK_NAME; }
    public void setBANK_NAME(String BANK_NAME) { this.BANK_NAME = BANK_NAME; }
    public String getBANK_SITE() { return BANK_SITE; }
    public void setBANK_SITE(String BANK_SITE) { this.BANK_SITE = BANK_SITE; }
    public String getACCOUNT_NAME() { return ACCOUNT_NAME; }
    public void setACCOUNT_NAME(String ACCOUNT_NAME) { this.ACCOUNT_NAME = ACCOUNT_NAME; }
    public String getACCOUNT_NO() { return ACCOUNT_NO; }
    public void setACCOUNT_NO(String ACCOUNT_NO) { this.ACCOUNT_NO = ACCOUNT_NO; }
    public String getADDRESS() { return ADDRESS; }
    public void setADDRESS(String ADDRESS) { this.ADDRESS = ADDRESS; }
    public String getPHONE_NUM() { return PHONE_NUM; }
    public void setPHONE_NUM(String PHONE_NUM) { this.PHONE_NUM = PHONE_NUM; }
    public String getZIP_CODE() { return ZIP_CODE; }
    public void setZIP_CODE(String ZIP_CODE) { this.ZIP_CODE = ZIP_CODE; }
    public String getEMAIL() { return EMAIL; }
    public void setEMAIL(String EMAIL) { this.EMAIL = EMAIL; }
    public String getCARD_HOLDER_CERT_ID() { return CARD_HOLDER_CERT_ID; }
    public void setCARD_HOLDER_CERT_ID(String CARD_HOLDER_CERT_ID) { this.CARD_HOLDER_CERT_ID = CARD_HOLDER_CERT_ID; }
    public String getIS_DEFAULT() { return IS_DEFAULT; }
    public void setIS_DEFAULT(String IS_DEFAULT) { this.IS_DEFAULT = IS_DEFAULT; }
}
