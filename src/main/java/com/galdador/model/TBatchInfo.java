/*
 * Holds one batch as nineteen strings, set and read back unchanged. Ids, dates and the other
 * values all stay text, so nothing here parses, checks or relates them.
 */
package com.galdador.model;

import java.io.Serializable;

/** A claim batch. */
public class TBatchInfo implements Serializable {
    /**
     * Being Serializable, the field names form part of the serialized form, so renaming one breaks
     * reading data stored under the old name. CLBC_KY and CLBC_BATCH_ID are separate, and setting
     * one leaves the other alone.
     */
    private String CLBC_KY;
    /**
     * TBatchBill and TBatchImage carry a field of the same name.
     */
    private String MBBC_KY;
    private String CLBC_BATCH_ID;
    /**
     * CLNT_BATCH_ID is kept apart from CLBC_BATCH_ID, and neither is derived from the other.
     */
    private String CLNT_BATCH_ID;
    /**
     * GPGP_KY and GPGP_NAME sit side by side with no link enforced between them.
     */
    private String GPGP_KY;
    private String GPGP_NAME;
    private String PLPL_ID;
    /**
     * These three are text, so any arithmetic on them means parsing first, and a null must be
     * handled by the reader.
     */
    private String CLBC_ORI_CLAIM_CNT;
    private String CLBC_ORI_PAPER_CNT;
    private String CLBC_SEQ_CNT;
    private String SCAN_CITY;
    /**
     * COMMENT and CREATE_COMMENT are distinct strings, so writing one leaves the other untouched.
     */
    private String COMMENT;
    private String CREATE_COMMENT;
    private String SYSV_QUEUE;
    /**
     * CREATE_DT is a string, so its format is whatever the source supplied.
     */
    private String CREATE_DT;
    /**
     * COMP_ID/COMP_NAME and MNG_ID/MNG_NICK_NAME come as id-and-name pairs that nothing here keeps
     * in step.
     */
    private String COMP_ID;
    private String COMP_NAME;
    private String MNG_ID;
    private String MNG_NICK_NAME;

    /**
     * Getters return the stored reference as is, null included, and setters overwrite without
     * checks.
     */
    public String getCLBC_KY() { return CLBC_KY; }
    public void setCLBC_KY(String CLBC_KY) { this.CLBC_KY = CLBC_KY; }
    public String getMBBC_KY() { return MBBC_KY; }
    public void setMBBC_KY(String MBBC_KY) { this.MBBC_KY = MBBC_KY; }
    public String getCLBC_BATCH_ID() { return CLBC_BATCH_ID; }
    public void setCLBC_BATCH_ID(String CLBC_BATCH_ID) { this.CLBC_BATCH_ID = CLBC_BATCH_ID; }
    public String getCLNT_BATCH_ID() { return CLNT_BATCH_ID; }
    public void setCLNT_BATCH_ID(String CLNT_BATCH_ID) { this.CLNT_BATCH_ID = CLNT_BATCH_ID; }
    public String getGPGP_KY() { return GPGP_KY; }
    public void setGPGP_KY(String GPGP_KY) { this.GPGP_KY = GPGP_KY; }
    public String getGPGP_NAME() { return GPGP_NAME; }
    public void setGPGP_NAME(String GPGP_NAME) { this.GPGP_NAME = GPGP_NAME; }
    public String getPLPL_ID() { return PLPL_ID; }
    public void setPLPL_ID(String PLPL_ID) { this.PLPL_ID = PLPL_ID; }
    public String getCLBC_ORI_CLAIM_CNT() { return CLBC_ORI_CLAIM_CNT; }
    public void setCLBC_ORI_CLAIM_CNT(String CLBC_ORI_CLAIM_CNT) { this.CLBC_ORI_CLAIM_CNT = CLBC_ORI_CLAIM_CNT; }
    public String getCLBC_ORI_PAPER_CNT() { return CLBC_ORI_PAPER_CNT; }
    public void setCLBC_ORI_PAPER_CNT(String CLBC_ORI_PAPER_CNT) { this.CLBC_ORI_PAPER_CNT = CLBC_ORI_PAPER_CNT; }
    public String getCLBC_SEQ_CNT() { return CLBC_SEQ_CNT; }
    public void setCLBC_SEQ_CNT(String CLBC_SEQ_CNT) { this.CLBC_SEQ_CNT = CLBC_SEQ_CNT; }
    public String getSCAN_CITY() { return SCAN_CITY; }
    public void setSCAN_CITY(String SCAN_CITY) { this.SCAN_CITY = SCAN_CITY; }
    public String getCOMMENT() { return COMMENT; }
    public void setCOMMENT(String COMMENT) { this.COMMENT = COMMENT; }
    public String getCREATE_COMMENT() { return CREATE_COMMENT; }
    public void setCREATE_COMMENT(String CREATE_COMMENT) { this.CREATE_COMMENT = CREATE_COMMENT; }
    public String getSYSV_QUEUE() { return SYSV_QUEUE; }
    public void setSYSV_QUEUE(String SYSV_QUEUE) { this.SYSV_QUEUE = SYSV_QUEUE; }
    public String getCREATE_DT() { return CREATE_DT; }
    public void setCREATE_DT(String CREATE_DT) { this.CREATE_DT = CREATE_DT; }
    public String getCOMP_ID() { return COMP_ID; }
    public void setCOMP_ID(String COMP_ID) { this.COMP_ID = COMP_ID; }
    public String getCOMP_NAME() { return COMP_NAME; }
    public void setCOMP_NAME(String COMP_NAME) { this.COMP_NAME = COMP_NAME; }
    public String getMNG_ID() { return MNG_ID; }
    public void setMNG_ID(String MNG_ID) { this.MNG_ID = MNG_ID; }
    public String getMNG_NICK_NAME() { return MNG_NICK_NAME; }
    public void setMNG_NICK_NAME(String MNG_NICK_NAME) { this.MNG_NICK_NAME = MNG_NICK_NAME; }
}
