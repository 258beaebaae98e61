/*
 * Holds a result code and description as a flat pair with plain getters and setters, the same two
 * fields ResultInfo carries but at top level instead of inside an envelope.
 */
package com.galdador.ehealth.response;

import java.io.Serializable;

/** Flat result {"ResultCode":..,"ResultDesc":".."}. */
public class HttpResult implements Serializable {
    private int ResultCode;
    private String ResultDesc;

    public int getResultCode() { return ResultCode; }
    public void setResultCode(int ResultCode) { this.ResultCode = ResultCode; }
    public String getResultDesc() { return ResultDesc; }
    public void setResultDesc(String ResultDesc) { this.ResultDesc = ResultDesc; }
}
