/*
 * Five strings describing a member's bank account, each set and read back unchanged.
 */
package com.galdador.model;

import java.io.Serializable;

/** A member's bank record. */
public class TBankInfo implements Serializable {
    /**
     * Nothing here keeps ACCT_BANK_CODE and ACCT_BANK_NAME in step, so changing one through its
     * setter leaves the other as it was.
     */
    private String ACCT_BANK_CODE;
    private String ACCT_BANK_NAME;
    private String ACCT_BANKSITE;
    private String ACCT_NAME;
    /**
     * The account number is text, so leading zeros survive, and it is not validated here.
     */
    private String ACCT_NO;

    public String getACCT_BANK_CODE() { return ACCT_BANK_CODE; }
    public void setACCT_BANK_CODE(String ACCT_BANK_CODE) { this.ACCT_BANK_CODE = ACCT_BANK_CODE; }
    public String getACCT_BANK_NAME() { return ACCT_BANK_NAME; }
    public void setACCT_BANK_NAME(String ACCT_BANK_NAME) { this.ACCT_BANK_NAME = ACCT_BANK_NAME; }
    public String getACCT_BANKSITE() { return ACCT_BANKSITE; }
    public void setACCT_BANKSITE(String ACCT_BANKSITE) { this.ACCT_BANKSITE = ACCT_BANKSITE; }
    public String getACCT_NAME() { return ACCT_NAME; }
    public void setACCT_NAME(String ACCT_NAME) { this.ACCT_NAME = ACCT_NAME; }
    public String getACCT_NO() { return ACCT_NO; }
    public void setACCT_NO(String ACCT_NO) { this.ACCT_NO = ACCT_NO; }
}
