/*
 * A banner's image path, TYPE, target class name and URL, all kept as strings and read back
 * unchanged.
 */
package com.galdador.model;

import java.io.Serializable;

/** A home banner. */
public class TBarImg implements Serializable {
    private String IMG_PATH;
    private String TYPE;
    /**
     * Both a class name and a URL are stored, and nothing in this class chooses between them.
     */
    private String ANDROID_CLASS;
    private String URL;

    public String getIMG_PATH() { return IMG_PATH; }
    public void setIMG_PATH(String IMG_PATH) { this.IMG_PATH = IMG_PATH; }
    public String getTYPE() { return TYPE; }
    public void setTYPE(String TYPE) { this.TYPE = TYPE; }
    public String getANDROID_CLASS() { return ANDROID_CLASS; }
    public void setANDROID_CLASS(String ANDROID_CLASS) { this.ANDROID_CLASS = ANDROID_CLASS; }
    public String getURL() { return URL; }
    public void setURL(String URL) { this.URL = URL; }
}
