/*
 * Holds one claim row as fourteen strings, set and read back unchanged. The amount fields are
 * text, so sums or comparisons need parsing by the reader.
 */
package com.galdador.model;

import java.io.Serializable;

/** A claim row. */
public class TClaimInfo implements Serializable {
    /**
     * CLIM_ID and REPORT_ID are separate ids, and REPORT_TYPE is free text rather than an enum.
     */
    private String CLIM_ID;
    private String REPORT_ID;
    private String REPORT_TYPE;
    private String CLBC_CREATE_DT;
    /**
     * Six fields end in _AMT. Each is its own string and none is derived here, so for example
     * CLIM_REALPAY_AMT is not computed from CLIM_APPLY_AMT and CLDD_DEDUCT_AMT.
     */
    private String CLBP_APPLY_AMT;
    private String CLIM_APPLY_AMT;
    private String CLIM_REALPAY_AMT;
    private String CLIM_TYPE_DESC;
    private String CLIV_SHIP_AMT;
    private String CLIV_CASH_AMT;
    private String CLDD_DEDUCT_AMT;
    /**
     * Like every field, REFUSE_CAUSE_DESC stays null when the source leaves it out.
     */
    private String REFUSE_CAUSE_DESC;
    /**
     * SYSV_QUEUE and SYSV_QUEUE_CODE are stored independently, and nothing here keeps them
     * consistent.
     */
    private String SYSV_QUEUE;
    private String SYSV_QUEUE_CODE;

    /**
     * Accessors do no conversion. A getter returns exactly what its setter or deserialization
     * stored, and null when nothing was.
     */
    public String getCLIM_ID() { return CLIM_ID; }
    public void setCLIM_ID(String CLIM_ID) { this.CLIM_ID = CLIM_ID; }
    public String getREPORT_ID() { return REPORT_ID; }
    public void setREPORT_ID(String REPORT_ID) { this.REPORT_ID = REPORT_ID; }
    public String getREPORT_TYPE() { return REPORT_TYPE; }
    public void setREPORT_TYPE(String REPORT_TYPE) { this.REPORT_TYPE = REPORT_TYPE; }
    public String getCLBC_CREATE_DT() { return CLBC_CREATE_DT; }
    public void setCLBC_CREATE_DT(String CLBC_CREATE_DT) { this.CLBC_CREATE_DT = CLBC_CREATE_DT; }
    public String getCLBP_APPLY_AMT() { return CLBP_APPLY_AMT; }
    public void setCLBP_APPLY_AMT(String CLBP_APPLY_AMT) { this.CLBP_APPLY_AMT = CLBP_APPLY_AMT; }
    public String getCLIM_APPLY_AMT() { return CLIM_APPLY_AMT; }
    public void setCLIM_APPLY_AMT(String CLIM_APPLY_AMT) { this.CLIM_APPLY_AMT = CLIM_APPLY_AMT; }
    public String getCLIM_REALPAY_AMT() { return CLIM_REALPAY_AMT; }
    public void setCLIM_REALPAY_AMT(String CLIM_REALPAY_AMT) { this.CLIM_REALPAY_AMT = CLIM_REALPAY_AMT; }
    public String getCLIM_TYPE_DESC() { return CLIM_TYPE_DESC; }
    public void setCLIM_TYPE_DESC(String CLIM_TYPE_DESC) { this.CLIM_TYPE_DESC = CLIM_TYPE_DESC; }
    public String getCLIV_SHIP_AMT() { return CLIV_SHIP_AMT; }
    public void setCLIV_SHIP_AMT(String CLIV_SHIP_AMT) { this.CLIV_SHIP_AMT = CLIV_SHIP_AMT; }
    public String getCLIV_CASH_AMT() { return CLIV_CASH_AMT; }
    public void setCLIV_CASH_AMT(String CLIV_CASH_AMT) { this.CLIV_CASH_AMT = CLIV_CASH_AMT; }
    public String getCLDD_DEDUCT_AMT() { return CLDD_DEDUCT_AMT; }
    public void setCLDD_DEDUCT_AMT(String CLDD_DEDUCT_AMT) { this.CLDD_DEDUCT_AMT = CLDD_DEDUCT_AMT; }
    public String getREFUSE_CAUSE_DESC() { return REFUSE_CAUSE_DESC; }
    public void setREFUSE_CAUSE_DESC(String REFUSE_CAUSE_DESC) { this.REFUSE_CAUSE_DESC = REFUSE_CAUSE_DESC; }
    public String getSYSV_QUEUE() { return SYSV_QUEUE; }
    public void setSYSV_QUEUE(String SYSV_QUEUE) { this.SYSV_QUEUE = SYSV_QUEUE; }
    public String getSYSV_QUEUE_CODE() { return SYSV_QUEUE_CODE; }
    public void setSYSV_QUEUE_CODE(String SYSV_QUEUE_CODE) { this.SYSV_QUEUE_CODE = SYSV_QUEUE_CODE; }
}
