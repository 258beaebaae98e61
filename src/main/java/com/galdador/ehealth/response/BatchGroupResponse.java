package com.galdador.ehealth.response;

import java.io.Serializable;
import java.util.List;

/** Reply of the group-policy search: the result and the matching group policies. */
public class BatchGroupResponse implements Serializable {
    private ResultInfo Result;
    private List<GroupPolicy> Model;

    public ResultInfo getResult() { return Result; }
    public void setResult(ResultInfo Result) { this.Result = Result; }
    public List<GroupPolicy> getModel() { return Model; }
    public void setModel(List<GroupPolicy> Model) { this.Model = Model; }

    /** One group with one of its policies and the managing office. */
    public static class GroupPolicy implements Serializable {
        private String GPGP_KY;
        private String GPGP_NAME;
        private String PLPL_ID;
        private String MNG_ID;
        private String MNG_NAME;

        public String getGPGP_KY() { return GPGP_KY; }
        public String getGPGP_NAME() { return GPGP_NAME; }
        public String getPLPL_ID() { return PLPL_ID; }
        public String getMNG_ID() { return MNG_ID; }
        public String getMNG_NAME() { return MNG_NAME; }
    }
}
