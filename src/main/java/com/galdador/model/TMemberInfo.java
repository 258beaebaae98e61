/*
 * Holds one related member as four strings, each set and read back unchanged.
 */
package com.galdador.model;

import java.io.Serializable;

/** An insured member related to the user. */
public class TMemberInfo implements Serializable {
    /**
     * MEME_KY is kept apart from MEME_CERT_ID_NUM, and neither is checked or formatted here.
     */
    private String MEME_KY;
    private String MEME_NAME;
    private String MEME_CERT_ID_NUM;
    /**
     * MEME_RELATION_DESC is free text rather than a code, so comparing it means matching the exact
     * string.
     */
    private String MEME_RELATION_DESC;

    public String getMEME_KY() { return MEME_KY; }
    public void setMEME_KY(String MEME_KY) { this.MEME_KY = MEME_KY; }
    public String getMEME_NAME() { return MEME_NAME; }
    public void setMEME_NAME(String MEME_NAME) { this.MEME_NAME = MEME_NAME; }
    public String getMEME_CERT_ID_NUM() { return MEME_CERT_ID_NUM; }
    public void setMEME_CERT_ID_NUM(String MEME_CERT_ID_NUM) { this.MEME_CERT_ID_NUM = MEME_CERT_ID_NUM; }
    public String getMEME_RELATION_DESC() { return MEME_RELATION_DESC; }
    public void setMEME_RELATION_DESC(String MEME_RELATION_DESC) { this.MEME_RELATION_DESC = MEME_RELATION_DESC; }
}
