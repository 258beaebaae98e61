/*
 * Holds an image type's code, name and IS_REQUIRED value as three strings.
 */
package com.galdador.model;

import java.io.Serializable;

/** An image type a report or account needs. */
public class TImageTypeInfo implements Serializable {
    private String IMG_TYPE_CODE;
    private String IMG_TYPE_NAME;
    /**
     * IS_REQUIRED is text, not a boolean, so when it is null the reader must choose a default.
     */
    private String IS_REQUIRED;

    public String getIMG_TYPE_CODE() { return IMG_TYPE_CODE; }
    public void setIMG_TYPE_CODE(String IMG_TYPE_CODE) { this.IMG_TYPE_CODE = IMG_TYPE_CODE; }
    public String getIMG_TYPE_NAME() { return IMG_TYPE_NAME; }
    public void setIMG_TYPE_NAME(String IMG_TYPE_NAME) { this.IMG_TYPE_NAME = IMG_TYPE_NAME; }
    public String getIS_REQUIRED() { return IS_REQUIRED; }
    public void setIS_REQUIRED(String IS_REQUIRED) { this.IS_REQUIRED = IS_REQUIRED; }
}
