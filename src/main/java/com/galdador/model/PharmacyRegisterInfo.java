package com.galdador.model;

import java.io.Serializable;

/** Pharmacy-pay registration state (D/E/R/F) and the review's comment; the key is spelled REGISTR. */
public class PharmacyRegisterInfo implements Serializable {
    private String YFZF_REGISTR_STATE;
    private String YFZF_COMMENT;

    public String getYFZF_REGISTR_STATE() { return YFZF_REGISTR_STATE; }
    public void setYFZF_REGISTR_STATE(String YFZF_REGISTR_STATE) { this.YFZF_REGISTR_STATE = YFZF_REGISTR_STATE; }
    public String getYFZF_COMMENT() { return YFZF_COMMENT; }
    public void setYFZF_COMMENT(String YFZF_COMMENT) { this.YFZF_COMMENT = YFZF_COMMENT; }
}
