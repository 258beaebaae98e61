/*
 * Envelope for calls whose reply carries nothing but the outcome, read through getResult().
 */
package com.galdador.ehealth.response;

import java.io.Serializable;

/** Envelope without a model: {"Result":{..}}. */
public class ResultResponse implements Serializable {
    private ResultInfo Result;

    public ResultInfo getResult() { return Result; }
    public void setResult(ResultInfo Result) { this.Result = Result; }
}
