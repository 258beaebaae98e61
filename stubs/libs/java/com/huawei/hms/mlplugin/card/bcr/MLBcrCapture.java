// Stand-in for Huawei ML Kit's bank-card capture (plug-in not served): instead of the camera screen it
// "sees" the card number in system property stub.camera.bankcard; absent or empty means the user cancels.
package com.huawei.hms.mlplugin.card.bcr;

import android.content.Context;
import android.graphics.Bitmap;

public class MLBcrCapture {
    public interface Callback {
        void onSuccess(MLBcrCaptureResult result);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }

    public void captureFrame(Context context, Callback callback) {
        String number = System.getProperty("stub.camera.bankcard");
        if (number == null || number.isEmpty()) callback.onCanceled();
        else callback.onSuccess(new MLBcrCaptureResult(number));
    }
}
