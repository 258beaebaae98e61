/*
 * Generic reply envelope: Result holds the outcome and Model the payload of the caller's chosen
 * type T. Serializing it only succeeds if the Model object is Serializable too.
 */
package com.galdador.ehealth.response;

import java.io.Serializable;

/** Envelope {"Result":{..},"Model":T}. */
public class CommonResponse<T> implements Serializable {
    private ResultInfo Result;
    private T Model;

    public ResultInfo getResult() { return Result; }
    public void setResult(ResultInfo Result) { this.Result = Result; }
    public T getModel() { return Model; }
    public void setModel(T Model) { this.Model = Model; }
}
