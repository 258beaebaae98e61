/*
 * Serializable result row for one invoice of a quick-fund case. It holds the invoice's keys, the
 * applied, paid and deducted amounts as strings, and a remark. FundReportResultActivity turns each
 * one into a single list row.
 */
package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/** A quick-fund claim result of one invoice (ZdlsClaimBaseList). */
public class FundReportResult implements Serializable {
    private String CLIM_ID;
    /**
     * The key that FundReportResultActivity sends to getInvoiceDetail when this row is tapped, to
     * fetch the duties paid on the invoice.
     */
    private String IMEY_KY;
    private String INVOICE_NO;
    /**
     * Amounts are text and are printed as received, never parsed or summed.
     */
    private String APPLY_AMT;
    private String PAY_AMT;
    private String DEDUCT_AMT;
    private String REMARK;

    public String getCLIM_ID() { return CLIM_ID; }
    public void setCLIM_ID(String CLIM_ID) { this.CLIM_ID = CLIM_ID; }
    public String getIMEY_KY() { return IMEY_KY; }
    public void setIMEY_KY(String IMEY_KY) { this.IMEY_KY = IMEY_KY; }
    public String getINVOICE_NO() { return INVOICE_NO; }
    public void setINVOICE_NO(String INVOICE_NO) { this.INVOICE_NO = INVOICE_NO; }
    public String getAPPLY_AMT() { return APPLY_AMT; }
    public void setAPPLY_AMT(String APPLY_AMT) { this.APPLY_AMT = APPLY_AMT; }
    public String getPAY_AMT() { return PAY_AMT; }
    public void setPAY_AMT(String PAY_AMT) { this.PAY_AMT = PAY_AMT; }
    public String getDEDUCT_AMT() { return DEDUCT_AMT; }
    public void setDEDUCT_AMT(String DEDUCT_AMT) { this.DEDUCT_AMT = DEDUCT_AMT; }
    public String getREMARK() { return REMARK; }
    public void setREMARK(String REMARK) { this.REMARK = REMARK; }
}
