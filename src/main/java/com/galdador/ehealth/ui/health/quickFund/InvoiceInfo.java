/*
 * Serializable invoice record keyed by IMEY_KY and tied to its case by REPT_KY. saveFundInvoice
 * returns one of these, and getFundImageList returns a list of them for InvoiceListActivity.
 */
package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/** An invoice stored against a quick-fund case (AutoMaticReportImage). */
public class InvoiceInfo implements Serializable {
    private String IMEY_KY;
    /**
     * The case key that InvoiceListActivity uses to request this list.
     */
    private String REPT_KY;
    private String INVOICE_CODE;
    private String INVOICE_NO;
    private String INVOICE_DATE;
    private String HOSPITAL_NAME;
    /**
     * Must hold a plain decimal string such as 12.50, since InvoiceListActivity builds a
     * BigDecimal from it to total the case.
     */
    private String INVOICE_AMT;

    public String getIMEY_KY() { return IMEY_KY; }
    public void setIMEY_KY(String IMEY_KY) { this.IMEY_KY = IMEY_KY; }
    public String getREPT_KY() { return REPT_KY; }
    public void setREPT_KY(String REPT_KY) { this.REPT_KY = REPT_KY; }
    public String getINVOICE_CODE() { return INVOICE_CODE; }
    public void setINVOICE_CODE(String INVOICE_CODE) { this.INVOICE_CODE = INVOICE_CODE; }
    public String getINVOICE_NO() { return INVOICE_NO; }
    public void setINVOICE_NO(String INVOICE_NO) { this.INVOICE_NO = INVOICE_NO; }
    public String getINVOICE_DATE() { return INVOICE_DATE; }
    public void setINVOICE_DATE(String INVOICE_DATE) { this.INVOICE_DATE = INVOICE_DATE; }
    public String getHOSPITAL_NAME() { return HOSPITAL_NAME; }
    public void setHOSPITAL_NAME(String HOSPITAL_NAME) { this.HOSPITAL_NAME = HOSPITAL_NAME; }
    public String getINVOICE_AMT() { return INVOICE_AMT; }
    public void setINVOICE_AMT(String INVOICE_AMT) { this.INVOICE_AMT = INVOICE_AMT; }
}
