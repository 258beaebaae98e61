/*
 * Renders text as a QR code bitmap. onCreate shows the "QrcodeText" extra at 600 pixels, and
 * TagPrintActivity calls the static encode at 300.
 */
package com.galdador.ehealth.ui.health.batch;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/** Shows the "QrcodeText" extra as a QR code. */
public class QRCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_qrcode, "二维码");
        ((ImageView) findViewById(R.id.ivQRCode)).setImageBitmap(encode(getIntent().getStringExtra("QrcodeText"), 600));
    }

    /** A size x size black-on-white QR code of the text (UTF-8). */
    public static Bitmap encode(String text, int size) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            // Pixels are filled row by row at index y * size + x, the layout createBitmap reads.
            // At size 300 that is 90,000 ints, each black where the matrix bit is set and white
            // elsewhere.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++)
                for (int x = 0; x < size; x++) pixels[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // WriterException is checked; rethrowing it wrapped in an unchecked exception lets
            // callers use encode without a try block.
            throw new IllegalArgumentException(e);
        }
    }
}
