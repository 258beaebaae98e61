/*
 * Four private String fields with getters but no setters or constructor, so their values can only
 * arrive through reflection or deserialization.
 */
package com.galdador.model;

import java.io.Serializable;

/** A review note on a report (Report/GetReportLog.ashx). */
public class TReportLog implements Serializable {
    private String REPT_KY;
    private String LOG_DT;
    private String OPER_NAME;
    private String LOG_DESC;

    public String getREPT_KY() { return REPT_KY; }
    public String getLOG_DT() { return LOG_DT; }
    public String getOPER_NAME() { return OPER_NAME; }
    public String getLOG_DESC() { return LOG_DESC; }
}
