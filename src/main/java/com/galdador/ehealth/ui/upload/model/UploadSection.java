/*
 * Carries one row of the upload list, either a slot or an image, as plain data plus the handles of
 * its running upload. The activity moves state and progress while uploading and drops the
 * observable on success. The adapter reads title, name, state, progress and image source to draw
 * the row. The observable and subscriber are transient, so a serialized copy holds neither.
 */
package com.galdador.ehealth.ui.upload.model;

import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;

/**
 * One image in an upload list. state: 1 pending, 2 uploading, 3 failed, 4 done.
 * imgKy/imgUrl are the server's key and path once the image is stored there.
 */
public class UploadSection<T> implements Serializable {
    /**
     * Typed payload set at construction; pick passes null for new photos.
     */
    private T data;
    private UploadType uploadType;
    private String title;
    private String code;
    private String typeId;
    private String imgKy;
    private String imgUrl;
    private String imagePath;
    private String imageName;
    /**
     * Besides the four image states, 0 marks a slot row in both the adapter and the activity.
     */
    private int state;
    /**
     * Not set by the constructor; pick copies it from the slot onto each photo.
     */
    private String relationKy;
    /**
     * Percent from the progress listener, shown while state is 2.
     */
    private int progress;
    private transient Observable observable;
    private transient Subscriber subscriber;

    /**
     * Freshly picked photos get an empty imgKy and imgUrl and state 1, pending.
     */
    public UploadSection(T data, UploadType uploadType, String title, String code, String typeId, String imgKy, String imgUrl,
                         String imagePath, String imageName, int state) {
        this.data = data;
        this.uploadType = uploadType;
        this.title = title;
        this.code = code;
        this.typeId = typeId;
        this.imgKy = imgKy;
        this.imgUrl = imgUrl;
        this.imagePath = imagePath;
        this.imageName = imageName;
        this.state = state;
    }

    public T getData() { return data; }
    public UploadType getUploadType() { return uploadType; }
    public void setUploadType(UploadType uploadType) { this.uploadType = uploadType; }
    public String getTitle() { return title; }
    public String getCode() { return code; }
    public String getTypeId() { return typeId; }
    public String getImgKy() { return imgKy; }
    public void setImgKy(String imgKy) { this.imgKy = imgKy; }
    public String getImgUrl() { return imgUrl; }
    public String getImagePath() { return imagePath; }
    public String getImageName() { return imageName; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getRelationKy() { return relationKy; }
    public void setRelationKy(String relationKy) { this.relationKy = relationKy; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public Observable getObservable() { return observable; }
    public void setObservable(Observable observable) { this.observable = observable; }
    public Subscriber getSubscriber() { return subscriber; }
    public void setSubscriber(Subscriber subscriber) { this.subscriber = subscriber; }
}
