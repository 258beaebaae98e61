package com.galdador.model;

import java.io.Serializable;

/** Pharmacy-pay registration state (D/E/R/F); the key is spelled REGISTR. */
public class PharmacyRegisterInfo implements Serializable {
    private String YFZF_REGISTR_STATE;

    public String getYFZF_REGISTR_STATE() { return YFZF_REGISTR_STATE; }
    public void setYFZF_REGISTR_STATE(String YFZF_REGISTR_STATE) { this.YFZF_REGISTR_STATE = YFZF_REGISTR_STATE; }
}
