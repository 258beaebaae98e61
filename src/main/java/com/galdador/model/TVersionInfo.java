/*
 * Serializable bean of an int VERSION_CODE and three Strings, with getters and setters.
 * VERSION_CODE is primitive, so an unset code reads as 0, never null, while unset Strings are
 * null.
 */
package com.galdador.model;

import java.io.Serializable;

/** The newest app version the server offers (UpdateManager). */
public class TVersionInfo implements Serializable {
    private int VERSION_CODE;
    private String VERSION_NAME;
    private String DOWNLOAD_URL;
    private String DESCRIPTION;

    public int getVERSION_CODE() { return VERSION_CODE; }
    public void setVERSION_CODE(int VERSION_CODE) { this.VERSION_CODE = VERSION_CODE; }
    public String getVERSION_NAME() { return VERSION_NAME; }
    public void setVERSION_NAME(String VERSION_NAME) { this.VERSION_NAME = VERSION_NAME; }
    public String getDOWNLOAD_URL() { return DOWNLOAD_URL; }
    public void setDOWNLOAD_URL(String DOWNLOAD_URL) { this.DOWNLOAD_URL = DOWNLOAD_URL; }
    public String getDESCRIPTION() { return DESCRIPTION; }
    public void setDESCRIPTION(String DESCRIPTION) { this.DESCRIPTION = DESCRIPTION; }
}
