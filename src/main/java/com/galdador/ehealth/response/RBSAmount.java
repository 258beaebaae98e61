/*
 * Keeps both balances as strings rather than numbers, so values such as "0.00" stay as received; a
 * caller needing arithmetic must parse them first.
 */
package com.galdador.ehealth.response;

import java.io.Serializable;

/** Account balances, e.g. {"spareAmt":"0.00","fundNoCaseAmt":"0.00"}. */
public class RBSAmount implements Serializable {
    private String spareAmt;
    private String fundNoCaseAmt;

    public String getSpareAmt() { return spareAmt; }
    public void setSpareAmt(String spareAmt) { this.spareAmt = spareAmt; }
    public String getFundNoCaseAmt() { return fundNoCaseAmt; }
    public void setFundNoCaseAmt(String fundNoCaseAmt) { this.fundNoCaseAmt = fundNoCaseAmt; }
}
