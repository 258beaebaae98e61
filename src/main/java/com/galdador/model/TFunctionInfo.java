/*
 * Holds one home-screen module as seven strings, set and read back unchanged.
 */
package com.galdador.model;

import java.io.Serializable;

/** A home-screen module. */
public class TFunctionInfo implements Serializable {
    private String FUNC_ID;
    private String FUNC_NAME;
    private String FUNC_TYPE;
    /**
     * FUNC_PRIORITY is text, so a string comparison puts "10" before "2"; parse it for numeric
     * order.
     */
    private String FUNC_PRIORITY;
    private String FUNC_ICON;
    /**
     * ANDROID_CLASS is plain text, and nothing here checks that a class of that name exists.
     */
    private String ANDROID_CLASS;
    /**
     * MNG_LIST is a single string rather than a List, so any splitting into items is up to the
     * reader.
     */
    private String MNG_LIST;

    public String getFUNC_ID() { return FUNC_ID; }
    public void setFUNC_ID(String FUNC_ID) { this.FUNC_ID = FUNC_ID; }
    public String getFUNC_NAME() { return FUNC_NAME; }
    public void setFUNC_NAME(String FUNC_NAME) { this.FUNC_NAME = FUNC_NAME; }
    public String getFUNC_TYPE() { return FUNC_TYPE; }
    public void setFUNC_TYPE(String FUNC_TYPE) { this.FUNC_TYPE = FUNC_TYPE; }
    public String getFUNC_PRIORITY() { return FUNC_PRIORITY; }
    public void setFUNC_PRIORITY(String FUNC_PRIORITY) { this.FUNC_PRIORITY = FUNC_PRIORITY; }
    public String getFUNC_ICON() { return FUNC_ICON; }
    public void setFUNC_ICON(String FUNC_ICON) { this.FUNC_ICON = FUNC_ICON; }
    public String getANDROID_CLASS() { return ANDROID_CLASS; }
    public void setANDROID_CLASS(String ANDROID_CLASS) { this.ANDROID_CLASS = ANDROID_CLASS; }
    public String getMNG_LIST() { return MNG_LIST; }
    public void setMNG_LIST(String MNG_LIST) { this.MNG_LIST = MNG_LIST; }
}
