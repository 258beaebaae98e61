// Stand-in for the label printer (a device not available here): "printing" renders the label view
// and keeps it as a PNG in the folder named by system property stub.printer.out (default target/printed).
package com.galdador.stubs.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LabelPrinter {

    /** Prints the view as it is laid out on screen; returns the printed label's file. */
    public static File print(View label, String name) throws IOException {
        File dir = new File(System.getProperty("stub.printer.out", "target/printed"));
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("打印机不可用: " + dir);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, label.getWidth()), Math.max(1, label.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        label.draw(canvas);
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
