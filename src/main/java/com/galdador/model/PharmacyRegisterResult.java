package com.galdador.model;

import com.galdador.ehealth.response.HttpResult;

/** Bare reply of confirmRegister: the flat result plus the review's comment. */
public class PharmacyRegisterResult extends HttpResult {
    private String YFZF_COMMENT;

    public String getYFZF_COMMENT() { return YFZF_COMMENT; }
    public void setYFZF_COMMENT(String YFZF_COMMENT) { this.YFZF_COMMENT = YFZF_COMMENT; }
}
