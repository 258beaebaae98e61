/*
 * Serializable holder of one duty from an invoice result. DutyInfoAdapter reads one per row, and
 * InvoiceDetail carries a list of them between screens.
 */
package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;

/** One insurance duty paid on an invoice of a quick-fund result. */
public class DutyBaseList implements Serializable {
    private String DUTY_NAME;
    /**
     * Amounts stay strings and are shown exactly as received, with no parsing or rounding.
     */
    private String APPLY_AMT;
    private String PAY_AMT;
    private String REMARK;

    public String getDUTY_NAME() { return DUTY_NAME; }
    public void setDUTY_NAME(String DUTY_NAME) { this.DUTY_NAME = DUTY_NAME; }
    public String getAPPLY_AMT() { return APPLY_AMT; }
    public void setAPPLY_AMT(String APPLY_AMT) { this.APPLY_AMT = APPLY_AMT; }
    public String getPAY_AMT() { return PAY_AMT; }
    public void setPAY_AMT(String PAY_AMT) { this.PAY_AMT = PAY_AMT; }
    public String getREMARK() { return REMARK; }
    public void setREMARK(String REMARK) { this.REMARK = REMARK; }
}
