/*
 * Holds one attachment image as six strings, the same fields as TBatchBill, and meets IUpload
 * through IMG_KY.
 */
package com.galdador.model;

import java.io.Serializable;

/** An attachment image of a batch; also the upload result. */
public class TBatchImage implements Serializable, IUpload {
    private String IMG_KY;
    /**
     * MBBC_KY has the same name as the field on TBatchInfo and TBatchBill.
     */
    private String MBBC_KY;
    private String IMG_TYPE;
    private String IMG_TYPE_CODE;
    private String IMG_NAME;
    private String IMG_PATH;

    public String getIMG_KY() { return IMG_KY; }
    public void setIMG_KY(String IMG_KY) { this.IMG_KY = IMG_KY; }
    public String getMBBC_KY() { return MBBC_KY; }
    public void setMBBC_KY(String MBBC_KY) { this.MBBC_KY = MBBC_KY; }
    public String getIMG_TYPE() { return IMG_TYPE; }
    public void setIMG_TYPE(String IMG_TYPE) { this.IMG_TYPE = IMG_TYPE; }
    public String getIMG_TYPE_CODE() { return IMG_TYPE_CODE; }
    public void setIMG_TYPE_CODE(String IMG_TYPE_CODE) { this.IMG_TYPE_CODE = IMG_TYPE_CODE; }
    public String getIMG_NAME() { return IMG_NAME; }
    public void setIMG_NAME(String IMG_NAME) { this.IMG_NAME = IMG_NAME; }
    public String getIMG_PATH() { return IMG_PATH; }
    public void setIMG_PATH(String IMG_PATH) { this.IMG_PATH = IMG_PATH; }

    /**
     * The upload key is the stored IMG_KY unchanged, so setIMG_KY("a7") makes getKey() return
     * "a7"; it stays null until set.
     */
    @Override
    public String getKey() { return IMG_KY; }
}
