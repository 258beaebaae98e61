/*
 * Serializable invoice detail fetched by key from a result row. FundReportResultActivity forwards
 * its duty list to FundDutyDialogActivity.
 */
package com.galdador.ehealth.ui.health.quickFund;

import java.io.Serializable;
import java.util.List;

/** A result invoice with the duties paid on it (ZdlsClivLIst). */
public class InvoiceDetail implements Serializable {
    private String IMEY_KY;
    private String INVOICE_NO;
    /**
     * The field shares its name with its element type, DutyBaseList.
     */
    private List<DutyBaseList> DutyBaseList;

    public String getIMEY_KY() { return IMEY_KY; }
    public void setIMEY_KY(String IMEY_KY) { this.IMEY_KY = IMEY_KY; }
    public String getINVOICE_NO() { return INVOICE_NO; }
    public void setINVOICE_NO(String INVOICE_NO) { this.INVOICE_NO = INVOICE_NO; }
    public List<DutyBaseList> getDutyBaseList() { return DutyBaseList; }
    public void setDutyBaseList(List<DutyBaseList> DutyBaseList) { this.DutyBaseList = DutyBaseList; }
}
