package com.galdador.ehealth.response;

import java.io.Serializable;

/** Reply body of an ApiService call; only the result is known. */
public class AdviceNoteResponse implements Serializable {
    private ResultInfo Result;

    public ResultInfo getResult() { return Result; }
    public void setResult(ResultInfo Result) { this.Result = Result; }
}
