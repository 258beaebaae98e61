/*
 * Carries the login reply as a Serializable bean whose fields are named like the reply's keys.
 * Result holds the outcome code and text, and Model holds the user. Log is a string-to-string map,
 * and the three lists hold member relations, functions and banner images. Each field keeps
 * whatever its setter was last given, so any of them may be null when the reply leaves it out.
 * Callers should check Result before reading the rest.
 */
package com.galdador.ehealth.response;

import com.galdador.model.TBarImg;
import com.galdador.model.TFunctionInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TUserInfo;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** Login reply: Result, the user (Model), the login log and the relation, function and banner lists. */
public class LoginResponse implements Serializable {
    private ResultInfo Result;
    private TUserInfo Model;
    private HashMap<String, String> Log;
    private List<TMemberInfo> RelationList;
    private List<TFunctionInfo> FunList;
    private List<TBarImg> BarImgList;

    public ResultInfo getResult() { return Result; }
    public void setResult(ResultInfo Result) { this.Result = Result; }
    public TUserInfo getModel() { return Model; }
    public void setModel(TUserInfo Model) { this.Model = Model; }
    public HashMap<String, String> getLog() { return Log; }
    public void setLog(HashMap<String, String> Log) { this.Log = Log; }
    public List<TMemberInfo> getRelationList() { return RelationList; }
    public void setRelationList(List<TMemberInfo> RelationList) { this.RelationList = RelationList; }
    public List<TFunctionInfo> getFunList() { return FunList; }
    public void setFunList(List<TFunctionInfo> FunList) { this.FunList = FunList; }
    public List<TBarImg> getBarImgList() { return BarImgList; }
    public void setBarImgList(List<TBarImg> BarImgList) { this.BarImgList = BarImgList; }
}
