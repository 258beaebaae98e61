/*
 * Holds one report as thirty-nine string fields, each with a getter and setter named after it and
 * no other logic.
 */
package com.galdador.model;

import java.io.Serializable;

/** A claim report. Fields stay declared here with String getters: ReportAccountActivity reads them by reflection. */
public class TReportCaseInfo implements Serializable {
    /**
     * Each getter is get plus the exact field name, so QUEUE_DESC pairs with getQUEUE_DESC(). A
     * field added without such a getter, or with a non-String type, breaks the pattern the
     * reflective reader relies on.
     */
    private String REPT_KY;
    /**
     * REPT_KY and REPT_ID, like CLBC_ID and CLBC_KY below, are separate strings, so setting one
     * never updates the other.
     */
    private String REPT_ID;
    private String CLBC_ID;
    private String CLBC_KY;
    /**
     * COMP_ID/COMP_NAME and MNG_ID/MNG_NAME are id-and-name pairs with no link enforced.
     */
    private String COMP_ID;
    private String COMP_NAME;
    private String MNG_ID;
    private String MNG_NAME;
    /**
     * MEME_KY, MEME_NAME and MEME_CERT_ID share their prefix with TMemberInfo's fields, though
     * there the id field is MEME_CERT_ID_NUM.
     */
    private String MEME_KY;
    private String MEME_NAME;
    private String MEME_CERT_ID;
    /**
     * APPLY_NAME and APPLY_CERT_ID are independent of the MEME fields, and nothing here copies one
     * set into the other.
     */
    private String APPLY_NAME;
    private String APPLY_CERT_ID;
    private String CASE_TYPE;
    /**
     * Both visit dates are text. No order between VISIT_FRM_DT and VISIT_TO_DT is checked, and any
     * date arithmetic needs parsing by the reader.
     */
    private String VISIT_FRM_DT;
    private String VISIT_TO_DT;
    private String DEDE_NAME;
    private String HPHP_NAME;
    /**
     * APPL_AMT, IMG_COUNT and CLIV_COUNT are text. If IMG_COUNT holds "3", comparing it with a
     * list size needs Integer.parseInt first, and a null throws NumberFormatException there.
     */
    private String APPL_AMT;
    private String IMG_COUNT;
    private String CLIV_COUNT;
    private String PHONE_NUM;
    private String PLATFORM;
    private String QUEUE_CODE;
    private String QUEUE_DESC;
    /**
     * CLAP_ACCEPTED_FLAG is a string, not a boolean, so readers compare its text.
     */
    private String CLAP_ACCEPTED_FLAG;
    /**
     * REPT_CREATE_DT keeps whatever text was supplied, and REPT_CREATE_USER is a separate string.
     */
    private String REPT_CREATE_DT;
    private String REPT_CREATE_USER;
    private String CON_KY;
    /**
     * These bank fields match TBankInfo's ACCT_ fields under other names, such as BANK_CODE and
     * ACCT_BANK_CODE, or ACCOUNT_NO and ACCT_NO. Moving data between the two classes means copying
     * field by field.
     */
    private String BANK_CODE;
    private String BANK_NAME;
    private String BANK_SITE;
    private String ACCOUNT_NAME;
    private String ACCOUNT_NO;
    /**
     * ADDRESS, ZIP_CODE and EMAIL are unchecked text, so a malformed value passes through as is.
     */
    private String ADDRESS;
    private String ZIP_CODE;
    private String EMAIL;
    private String CARD_HOLDER_CERT_ID;
    /**
     * REPT_CONFIRM_DESC, like every field, starts as null and stays so unless set.
     */
    private String REPT_CONFIRM_DESC;

    /**
     * Getters return the stored reference unchanged and setters overwrite without checks, so a
     * null can be written and read back.
     */
    public String getREPT_KY() { return REPT_KY; }
    public void setREPT_KY(String REPT_KY) { this.REPT_KY = REPT_KY; }
    public String getREPT_ID() { return REPT_ID; }
    public void setREPT_ID(String REPT_ID) { this.REPT_ID = REPT_ID; }
    public String getCLBC_ID() { return CLBC_ID; }
    public void setCLBC_ID(String CLBC_ID) { this.CLBC_ID = CLBC_ID; }
    public String getCLBC_KY() { return CLBC_KY; }
    public void setCLBC_KY(String CLBC_KY) { this.CLBC_KY = CLBC_KY; }
    public String getCOMP_ID() { return COMP_ID; }
    public void setCOMP_ID(String COMP_ID) { this.COMP_ID = COMP_ID; }
    public String getCOMP_NAME() { return COMP_NAME; }
    public void setCOMP_NAME(String COMP_NAME) { this.COMP_NAME = COMP_NAME; }
    public String getMNG_ID() { return MNG_ID; }
    public void setMNG_ID(String MNG_ID) { this.MNG_ID = MNG_ID; }
    public String getMNG_NAME() { return MNG_NAME; }
    public void setMNG_NAME(String MNG_NAME) { this.MNG_NAME = MNG_NAME; }
    public String getMEME_KY() { return MEME_KY; }
    public void setMEME_KY(String MEME_KY) { this.MEME_KY = MEME_KY; }
    public String getMEME_NAME() { return MEME_NAME; }
    public void setMEME_NAME(String MEME_NAME) { this.MEME_NAME = MEME_NAME; }
    public String getMEME_CERT_ID() { return MEME_CERT_ID; }
    public void setMEME_CERT_ID(String MEME_CERT_ID) { this.MEME_CERT_ID = MEME_CERT_ID; }
    public String getAPPLY_NAME() { return APPLY_NAME; }
    public void setAPPLY_NAME(String APPLY_NAME) { this.APPLY_NAME = APPLY_NAME; }
    public String getAPPLY_CERT_ID() { return APPLY_CERT_ID; }
    public void setAPPLY_CERT_ID(String APPLY_CERT_ID) { this.APPLY_CERT_ID = APPLY_CERT_ID; }
    public String getCASE_TYPE() { return CASE_TYPE; }
    public void setCASE_TYPE(String CASE_TYPE) { this.CASE_TYPE = CASE_TYPE; }
    public String getVISIT_FRM_DT() { return VISIT_FRM_DT; }
    public void setVISIT_FRM_DT(String VISIT_FRM_DT) { this.VISIT_FRM_DT = VISIT_FRM_DT; }
    public String getVISIT_TO_DT() { return VISIT_TO_DT; }
    public void setVISIT_TO_DT(String VISIT_TO_DT) { this.VISIT_TO_DT = VISIT_TO_DT; }
    public String getDEDE_NAME() { return DEDE_NAME; }
    public void setDEDE_NAME(String DEDE_NAME) { this.DEDE_NAME = DEDE_NAME; }
    public String getHPHP_NAME() { return HPHP_NAME; }
    public void setHPHP_NAME(String HPHP_NAME) { this.HPHP_NAME = HPHP_NAME; }
    public String getAPPL_AMT() { return APPL_AMT; }
    public void setAPPL_AMT(String APPL_AMT) { this.APPL_AMT = APPL_AMT; }
    public String getIMG_COUNT() { return IMG_COUNT; }
    public void setIMG_COUNT(String IMG_COUNT) { this.IMG_COUNT = IMG_COUNT; }
    public String getCLIV_COUNT() { return CLIV_COUNT; }
    public void setCLIV_COUNT(String CLIV_COUNT) { this.CLIV_COUNT = CLIV_COUNT; }
    public String getPHONE_NUM() { return PHONE_NUM; }
    public void setPHONE_NUM(String PHONE_NUM) { this.PHONE_NUM = PHONE_NUM; }
    public String getPLATFORM() { return PLATFORM; }
    public void setPLATFORM(String PLATFORM) { this.PLATFORM = PLATFORM; }
    public String getQUEUE_CODE() { return QUEUE_CODE; }
    public void setQUEUE_CODE(String QUEUE_CODE) { this.QUEUE_CODE = QUEUE_CODE; }
    public String getQUEUE_DESC() { return QUEUE_DESC; }
    public void setQUEUE_DESC(String QUEUE_DESC) { this.QUEUE_DESC = QUEUE_DESC; }
    public String getCLAP_ACCEPTED_FLAG() { return CLAP_ACCEPTED_FLAG; }
    public void setCLAP_ACCEPTED_FLAG(String CLAP_ACCEPTED_FLAG) { this.CLAP_ACCEPTED_FLAG = CLAP_ACCEPTED_FLAG; }
    public String getREPT_CREATE_DT() { return REPT_CREATE_DT; }
    public void setREPT_CREATE_DT(String REPT_CREATE_DT) { this.REPT_CREATE_DT = REPT_CREATE_DT; }
    public String getREPT_CREATE_USER() { return REPT_CREATE_USER; }
    public void setREPT_CREATE_USER(String REPT_CREATE_USER) { this.REPT_CREATE_USER = REPT_CREATE_USER; }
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
    /**
     * getACCOUNT_NO returns the full stored string, and nothing here masks or trims it.
     */
    public String getACCOUNT_NO() { return ACCOUNT_NO; }
    public void setACCOUNT_NO(String ACCOUNT_NO) { this.ACCOUNT_NO = ACCOUNT_NO; }
    public String getADDRESS() { return ADDRESS; }
    public void setADDRESS(String ADDRESS) { this.ADDRESS = ADDRESS; }
    public String getZIP_CODE() { return ZIP_CODE; }
    public void setZIP_CODE(String ZIP_CODE) { this.ZIP_CODE = ZIP_CODE; }
    public String getEMAIL() { return EMAIL; }
    public void setEMAIL(String EMAIL) { this.EMAIL = EMAIL; }
    public String getCARD_HOLDER_CERT_ID() { return CARD_HOLDER_CERT_ID; }
    public void setCARD_HOLDER_CERT_ID(String CARD_HOLDER_CERT_ID) { this.CARD_HOLDER_CERT_ID = CARD_HOLDER_CERT_ID; }
    public String getREPT_CONFIRM_DESC() { return REPT_CONFIRM_DESC; }
    public void setREPT_CONFIRM_DESC(String REPT_CONFIRM_DESC) { this.REPT_CONFIRM_DESC = REPT_CONFIRM_DESC; }
}
