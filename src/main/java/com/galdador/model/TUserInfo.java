/*
 * Serializable bean of twelve String fields, each with a getter and setter and no other logic:
 * nothing validates, trims or derives one field from another. Because it is Serializable with no
 * transient fields, writing it through CacheUtils.saveObject stores every field, TOKEN included,
 * and CacheUtils.readObject gives back an equal copy. Fields are null until their setter runs.
 */
package com.galdador.model;

import java.io.Serializable;

/** The logged-in user. */
public class TUserInfo implements Serializable {
    private String USUS_KY;
    private String USUS_ID;
    private String USUS_NAME;
    private String USUS_CERT_NO;
    private String COMP_ID;
    private String COMP_NAME;
    private String USUS_MNG_ID;
    private String USUS_MNG_NAME;
    private String MEME_KY;
    private String GPGP_KY;
    private String YFZF_REGISTER_STATE;
    /**
     * Held and returned exactly like the other fields. Nothing here checks, expires or refreshes
     * it.
     */
    private String TOKEN;

    public String getUSUS_KY() { return USUS_KY; }
    public void setUSUS_KY(String USUS_KY) { this.USUS_KY = USUS_KY; }
    public String getUSUS_ID() { return USUS_ID; }
    public void setUSUS_ID(String USUS_ID) { this.USUS_ID = USUS_ID; }
    public String getUSUS_NAME() { return USUS_NAME; }
    public void setUSUS_NAME(String USUS_NAME) { this.USUS_NAME = USUS_NAME; }
    public String getUSUS_CERT_NO() { return USUS_CERT_NO; }
    public void setUSUS_CERT_NO(String USUS_CERT_NO) { this.USUS_CERT_NO = USUS_CERT_NO; }
    public String getCOMP_ID() { return COMP_ID; }
    public void setCOMP_ID(String COMP_ID) { this.COMP_ID = COMP_ID; }
    public String getCOMP_NAME() { return COMP_NAME; }
    public void setCOMP_NAME(String COMP_NAME) { this.COMP_NAME = COMP_NAME; }
    public String getUSUS_MNG_ID() { return USUS_MNG_ID; }
    public void setUSUS_MNG_ID(String USUS_MNG_ID) { this.USUS_MNG_ID = USUS_MNG_ID; }
    public String getUSUS_MNG_NAME() { return USUS_MNG_NAME; }
    public void setUSUS_MNG_NAME(String USUS_MNG_NAME) { this.USUS_MNG_NAME = USUS_MNG_NAME; }
    public String getMEME_KY() { return MEME_KY; }
    public void setMEME_KY(String MEME_KY) { this.MEME_KY = MEME_KY; }
    public String getGPGP_KY() { return GPGP_KY; }
    public void setGPGP_KY(String GPGP_KY) { this.GPGP_KY = GPGP_KY; }
    public String getYFZF_REGISTER_STATE() { return YFZF_REGISTER_STATE; }
    public void setYFZF_REGISTER_STATE(String YFZF_REGISTER_STATE) { this.YFZF_REGISTER_STATE = YFZF_REGISTER_STATE; }
    public String getTOKEN() { return TOKEN; }
    public void setTOKEN(String TOKEN) { this.TOKEN = TOKEN; }
}
