/*
 * Plain holder of three string values with getters and setters and no checks, so each stays null
 * until set.
 */
package com.galdador.ehealth.response;

public class CaseType {
    private String CASE_TYPE;
    private String UNDERWRITNG;
    private String MODIFYING;//附加险的险代码

    public String getUNDERWRITNG() {
        return UNDERWRITNG;
    }

    public void setUNDERWRITNG(String UNDERWRITNG) {
        this.UNDERWRITNG = UNDERWRITNG;
    }

    public String getMODIFYING() {
        return MODIFYING;
    }

    public void setMODIFYING(String MODIFYING) {
        this.MODIFYING = MODIFYING;
    }

    public String getCASE_TYPE() {
        return CASE_TYPE;
    }

    public void setCASE_TYPE(String CASE_TYPE) {
        this.CASE_TYPE = CASE_TYPE;
    }
}
