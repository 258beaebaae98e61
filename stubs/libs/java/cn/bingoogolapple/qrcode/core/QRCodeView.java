// Stand-in for BGA QRCode's QRCodeView (library not served in this API): a view in place of the camera.
// Its "camera frame" is the image file named by system property stub.camera.frame; a missing file counts
// as a camera that cannot open. A decoded code is posted to the delegate on the main thread; a frame
// without a code leaves the view waiting.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public abstract class QRCodeView extends FrameLayout {
    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startSpotAndShowRect() {
        String path = System.getProperty("stub.camera.frame");
        if (path == null || !new File(path).isFile()) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
            return;
        }
        spotting = true;
        Bitmap frame;
        try (FileInputStream in = new FileInputStream(path)) {
            frame = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            frame = null;
        }
        if (frame == null) return;
        setBackground(new BitmapDrawable(getResources(), frame));
        final String text = decode(frame);
        if (text == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (spotting && delegate != null) {
                spotting = false;
                delegate.onScanQRCodeSuccess(text);
            }
        });
    }

    public void stopCamera() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Returns the text of the code in the frame, or null when there is none. */
    protected abstract String decode(Bitmap frame);
}
