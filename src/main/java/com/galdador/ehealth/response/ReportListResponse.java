/*
 * Wraps the report list reply in two levels. Result holds the outcome, and Model is a nested
 * ReportModel with the case rows (Table) and the field configs (Configs). Callers reach the data
 * through getModel() and then getTable() or getConfigs(), so each level may be null if it was
 * never set.
 */
package com.galdador.ehealth.response;

import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportCaseInfo;
import java.io.Serializable;
import java.util.List;

/** Report list reply: {"Result":{..},"Model":{"Table":[..],"Configs":[..]}}. */
public class ReportListResponse implements Serializable {
    private ResultInfo Result;
    private ReportModel Model;

    public ResultInfo getResult() { return Result; }
    public void setResult(ResultInfo Result) { this.Result = Result; }
    public ReportModel getModel() { return Model; }
    public void setModel(ReportModel Model) { this.Model = Model; }

    /**
     * Static so it can be built without an outer instance; Table and Configs are independent lists
     * read side by side.
     */
    public static class ReportModel implements Serializable {
        private List<TReportCaseInfo> Table;
        private List<TFieldConfig> Configs;

        public List<TReportCaseInfo> getTable() { return Table; }
        public void setTable(List<TReportCaseInfo> Table) { this.Table = Table; }
        public List<TFieldConfig> getConfigs() { return Configs; }
        public void setConfigs(List<TFieldConfig> Configs) { this.Configs = Configs; }
    }
}
