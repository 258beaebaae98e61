/*
 * Signature pad view: touch events build a smoothed path, which is shown live and committed to a
 * white ARGB bitmap when the finger lifts. The view tracks a bounding box of touched points so
 * save can crop the JPEG to the drawn area. clear wipes both path and bitmap and resets the box on
 * the next touch. An optional listener hears when a stroke starts, ends, and when the pad is
 * cleared.
 */
package com.galdador.ehealth.autherization.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Signature pad: draws the finger path in black on white and saves it as a JPEG. */
public class LinePathView extends View {
    public interface OnSignedListener {
        void onStartSigning();
        void onSigned();
        void onClear();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas cacheCanvas;
    private OnSignedListener listener;
    /**
     * Set on the first ACTION_DOWN and reset only by clear; it decides both the bounds reset and
     * whether save may crop.
     */
    private boolean touched;
    private float lastX, lastY;
    /**
     * Bounding box of every handled touch point, in view pixels; it is only meaningful while
     * touched is true.
     */
    private float minX, minY, maxX, maxY;

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // 8 dp in pixels; at density 2 the stroke is 16 px wide.
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnSignedListener(OnSignedListener listener) { this.listener = listener; }

    /** Whether anything was drawn since the last clear. */
    public boolean getTouched() { return touched; }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped because createBitmap rejects them, and the previous bitmap is
        // then kept.
        if (w <= 0 || h <= 0) return;
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(bitmap);
        cacheCanvas.drawColor(Color.WHITE);
        // Copies the earlier drawing at the top-left. Growing the view leaves new white space, and
        // shrinking crops off the right and bottom.
        if (old != null) cacheCanvas.drawBitmap(old, 0, 0, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The committed strokes are drawn first, and the stroke in progress is drawn over them
        // from path.
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
        else canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // The box restarts only on the first touch after a clear, so it grows across all
                // strokes of one signature.
                if (!touched) { minX = maxX = x; minY = maxY = y; }
                path.moveTo(x, y);
                // A tiny segment gives a bare tap a visible round-capped dot.
                path.lineTo(x + 0.1f, y);
                lastX = x;
                lastY = y;
                touched = true;
                if (listener != null) listener.onStartSigning();
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths with midpoints: if lastX=10 and x=20, the curve ends at 15 with its
                // control point at 10, and the next move continues from there.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                // Commits the finished stroke to the bitmap and empties path, so onDraw does not
                // redraw it twice.
                if (cacheCanvas != null) cacheCanvas.drawPath(path, paint);
                path.reset();
                if (listener != null) listener.onSigned();
                break;
            default:
                return super.onTouchEvent(event);
        }
        // Runs for down, move and up alike, so every handled point widens the box.
        minX = Math.min(minX, x); maxX = Math.max(maxX, x);
        minY = Math.min(minY, y); maxY = Math.max(maxY, y);
        invalidate();
        return true;
    }

    /** Erases the drawing; notify calls the listener's onClear. */
    public void clear(boolean notify) {
        path.reset();
        if (cacheCanvas != null) cacheCanvas.drawColor(Color.WHITE);
        touched = false;
        invalidate();
        if (notify && listener != null) listener.onClear();
    }

    /** Writes the drawing as a JPEG; clearBlank crops it to the drawn area plus blankPadding pixels. */
    public void save(String path, boolean clearBlank, int blankPadding) throws IOException {
        if (bitmap == null) throw new IOException("nothing drawn");
        Bitmap out = bitmap;
        if (clearBlank && touched) {
            // Example: stroke 16 px gives half 8, and with blankPadding 10 the pad is 18. A minX
            // of 100.7 gives left = 100 - 18 = 82, clamped at 0.
            int pad = (int) Math.ceil(paint.getStrokeWidth() / 2) + blankPadding;
            int left = Math.max(0, (int) minX - pad), top = Math.max(0, (int) minY - pad);
            int right = Math.min(bitmap.getWidth(), (int) Math.ceil(maxX) + pad);
            int bottom = Math.min(bitmap.getHeight(), (int) Math.ceil(maxY) + pad);
            // An empty crop keeps the full bitmap rather than failing.
            if (right > left && bottom > top) out = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        }
        OutputStream os = new FileOutputStream(path);
        try {
            if (!out.compress(Bitmap.CompressFormat.JPEG, 100, os)) throw new IOException("JPEG encoding failed");
        } finally {
            // Closed in finally, so the file handle is released even when encoding fails.
            os.close();
        }
    }
}
