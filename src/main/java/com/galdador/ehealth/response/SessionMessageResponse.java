package com.galdador.ehealth.response;

import com.galdador.model.CustomSession;

import java.io.Serializable;

/** Reply of saveSession: the session opened (or the one already open). */
public class SessionMessageResponse implements Serializable {
    private ResultInfo Result;
    private CustomSession Model;

    public ResultInfo getResult() { return Result; }
    public void setResult(ResultInfo Result) { this.Result = Result; }
    public CustomSession getModel() { return Model; }
    public void setModel(CustomSession Model) { this.Model = Model; }
}
