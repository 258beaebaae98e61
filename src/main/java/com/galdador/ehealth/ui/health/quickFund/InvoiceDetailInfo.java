/*
 * Serializable record with five string fields, fpdm, fphm, kprq, xfmc and noTaxAmount.
 * getFundInvoiceDetail in InvoiceActivity replies with a list of these.
 */
package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/** The tax office's record of an invoice, as the invoice check returns it. */
public class InvoiceDetailInfo implements Serializable {
    private String fpdm;
    private String fphm;
    private String kprq;
    private String xfmc;
    private String noTaxAmount;

    /**
     * Getters and setters keep the field's lower-case first letter after get or set, for example
     * getfpdm.
     */
    public String getfpdm() { return fpdm; }
    public void setfpdm(String fpdm) { this.fpdm = fpdm; }
    public String getfphm() { return fphm; }
    public void setfphm(String fphm) { this.fphm = fphm; }
    public String getkprq() { return kprq; }
    public void setkprq(String kprq) { this.kprq = kprq; }
    public String getxfmc() { return xfmc; }
    public void setxfmc(String xfmc) { this.xfmc = xfmc; }
    public String getnoTaxAmount() { return noTaxAmount; }
    public void setnoTaxAmount(String noTaxAmount) { this.noTaxAmount = noTaxAmount; }
}
