package com.galdador.model;

/** An upload result: getKey() is the new image's key. */
public interface IUpload {
    String getKey();
}
