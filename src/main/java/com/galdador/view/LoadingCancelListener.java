package com.galdador.view;

/** Told when the user cancels a LoadingDialog. */
public interface LoadingCancelListener {
    void onCancel();
}
