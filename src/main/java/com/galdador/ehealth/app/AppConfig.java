/*
 * Holds everything a login returns in one Serializable bean, so AppContext can write it to the
 * disk cache and read it back after a process restart. It has only plain getters and setters:
 * nothing is checked for null, and each getter hands out the stored reference itself.
 */
package com.galdador.ehealth.app;

import com.galdador.model.TBarImg;
import com.galdador.model.TFunctionInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** What a login yields: user, login log, relations, function modules and banner images. */
public class AppConfig implements Serializable {
    private TUserInfo userInfo;
    /**
     * Typed as HashMap rather than Map, a Serializable class, so the whole config can go through
     * the object cache.
     */
    private HashMap<String, String> loginLogInfo;
    private List<TMemberInfo> relationList;
    /**
     * The two function lists are returned as they are by AppContext, so editing a returned list
     * also changes the config held in memory, though not the copy on disk until setAppConfig runs
     * again.
     */
    private ArrayList<TFunctionInfo> healthFunctions;
    private ArrayList<TFunctionInfo> assistantFunctions;
    private List<TBarImg> barImgs;

    public TUserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(TUserInfo userInfo) { this.userInfo = userInfo; }
    public HashMap<String, String> getLoginLogInfo() { return loginLogInfo; }
    public void setLoginLogInfo(HashMap<String, String> loginLogInfo) { this.loginLogInfo = loginLogInfo; }
    public List<TMemberInfo> getRelationList() { return relationList; }
    public void setRelationList(List<TMemberInfo> relationList) { this.relationList = relationList; }
    public ArrayList<TFunctionInfo> getHealthFunctions() { return healthFunctions; }
    public void setHealthFunctions(ArrayList<TFunctionInfo> healthFunctions) { this.healthFunctions = healthFunctions; }
    public ArrayList<TFunctionInfo> getAssistantFunctions() { return assistantFunctions; }
    public void setAssistantFunctions(ArrayList<TFunctionInfo> assistantFunctions) { this.assistantFunctions = assistantFunctions; }
    public List<TBarImg> getBarImgs() { return barImgs; }
    public void setBarImgs(List<TBarImg> barImgs) { this.barImgs = barImgs; }
}
