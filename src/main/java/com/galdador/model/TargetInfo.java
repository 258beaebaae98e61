/*
 * Serializable bean of nine String fields, each with a getter and setter and no logic. Every value
 * is plain text, so nothing here parses, checks or requires any field.
 */
package com.galdador.model;

import java.io.Serializable;

/** A targeted-drug guide entry. */
public class TargetInfo implements Serializable {
    private String ILLNESS;
    private String DRUG_NAME;
    private String PRODUCT_NAME;
    private String PROVINCE;
    private String DRUG_STORE;
    /**
     * Text, not a number. Nothing parses it, and sorting it as text puts "9" after "10".
     */
    private String PRICE;
    private String DRUG_ADDRESS;
    /**
     * A String, so leading zeros, dashes and extensions in a phone number are kept as given.
     */
    private String DRUG_TEL;
    private String REMARK;

    public String getILLNESS() { return ILLNESS; }
    public void setILLNESS(String ILLNESS) { this.ILLNESS = ILLNESS; }
    public String getDRUG_NAME() { return DRUG_NAME; }
    public void setDRUG_NAME(String DRUG_NAME) { this.DRUG_NAME = DRUG_NAME; }
    public String getPRODUCT_NAME() { return PRODUCT_NAME; }
    public void setPRODUCT_NAME(String PRODUCT_NAME) { this.PRODUCT_NAME = PRODUCT_NAME; }
    public String getPROVINCE() { return PROVINCE; }
    public void setPROVINCE(String PROVINCE) { this.PROVINCE = PROVINCE; }
    public String getDRUG_STORE() { return DRUG_STORE; }
    public void setDRUG_STORE(String DRUG_STORE) { this.DRUG_STORE = DRUG_STORE; }
    public String getPRICE() { return PRICE; }
    public void setPRICE(String PRICE) { this.PRICE = PRICE; }
    public String getDRUG_ADDRESS() { return DRUG_ADDRESS; }
    public void setDRUG_ADDRESS(String DRUG_ADDRESS) { this.DRUG_ADDRESS = DRUG_ADDRESS; }
    public String getDRUG_TEL() { return DRUG_TEL; }
    public void setDRUG_TEL(String DRUG_TEL) { this.DRUG_TEL = DRUG_TEL; }
    public String getREMARK() { return REMARK; }
    public void setREMARK(String REMARK) { this.REMARK = REMARK; }
}
