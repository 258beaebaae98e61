package com.huawei.hms.mlplugin.card.bcr.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCapture;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureConfig;
import com.huawei.hms.mlplugin.card.bcr.R;
import com.huawei.hms.mlplugin.card.bcr.t;

import java.util.HashMap;
import java.util.Map;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial transparency outside
 * it, as well as the scan line animation and the clickable widgets.
 */
public class ViewfinderView extends View {
    // Width proportion. Fixed at 0.63084
    private static final float CARD_WIDTH_PROPORTION = 0.63084F;

    // Returned to represent a click event that is not within any control.
    private static final int NO_BLOCK_KEY = 0x00010000;

    private CameraManager cameraManager;

    private final Rect scanBounds;

    private final Paint paint;

    private final int maskColor;

    private final int frameColor;

    private String tipsText;

    private int tipsColor;

    private Drawable scanLine;

    private Rect frameRect;

    private final c torchWidget;

    private final b frontWidget;

    private final a imageWidget;

    private boolean isLandscape;

    // Offsets in the horizontal direction.
    private int scanOffset = 0;

    // Stores the coordinate regions of the widgets.
    private Rect torchRect;

    private Rect frontRect;

    private Rect imageRect;

    // Stores the coordinate area of the control.
    private Map<Integer, Rect> blockRects = new HashMap<>();

    // Stores the value of the key of the control that is pressed by the click event. The default value is NO_BLOCK_KEY.
    private int touchedKey = NO_BLOCK_KEY;

    private Context context;

    /**
     * Creates the viewfinder overlay.
     *
     * @param context Context of the view.
     * @param cameraManager Class for controlling the camera to be enabled.
     */
    public ViewfinderView(Context context, CameraManager cameraManager) {
        super(context);
        this.context = context;
        this.cameraManager = cameraManager;

        isLandscape = t.g(context);
        String tipsContent = MLBcrCapture.c().a().a();
        if (TextUtils.isEmpty(tipsContent)) {
            this.tipsText = context.getResources().getString(R.string.mlkit_bcr_card_front_tips);
        } else {
            this.tipsText = tipsContent;
        }
        this.tipsColor = getResources().getColor(R.color.mlkit_bcr_tips_color);
        this.maskColor = getResources().getColor(R.color.mlkit_bcr_viewfinder_mask);
        this.frameColor = getResources().getColor(R.color.mlkit_bcr_frame_color);

        // In landscape mode, the TorchRegion is 1:1 of ele_side_length.
        // In portrait mode, the TorchRegion is 0.75 times the width and height of the ele_side_length.
        int side = context.getResources().getDimensionPixelSize(R.dimen.mlkit_bcr_ele_side_length);
        // In portrait the torch is 0.75 of the side. For example, a 64 px side gives round(48.0) =
        // 48 px.
        float ratio = isLandscape ? 1 : 0.75F;
        this.torchWidget = new c(context, cameraManager, Math.round(ratio * side), Math.round(ratio * side));
        this.frontWidget = new b(context, side, side);
        this.imageWidget = new a(context, side, side);
        this.scanBounds = new Rect();
        this.scanLine = context.getResources().getDrawable(R.drawable.mlkit_bcr_scan_line_portrait);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Draws the front widget. Tapping it closes the capture page.
     * @param canvas Canvas to drawing.
     */
    private void drawFrontWidget(Canvas canvas, Rect frame) {
        if (frontWidget == null) {
            return;
        }

        Point windowSize = t.e(context);
        int frameLeft = frame.left;
        int frameTop = frame.top;
        int frontWidth = frontWidget.b();
        int frontHeight = frontWidget.a();

        Point centerPoint = new Point();
        // In landscape, widgets are centred horizontally in the strip left of the frame (frameLeft
        // / 2). In portrait they are centred around 40% of the space above the frame.
        centerPoint.x = isLandscape ? frameLeft >> 1 : frameLeft + (frontWidth >> 1);
        // In landscape the front widget's y is measured up from the window bottom, using frameTop
        // as the margin, so it mirrors the torch, which sits near the top.
        centerPoint.y = isLandscape ? windowSize.y - (frameTop + (frontHeight >> 1)) : Math.round(frameTop * 0.4F);

        frontRect = t.a(centerPoint, frontWidth, frontHeight);
        // Draw the front widget.
        canvas.save();
        canvas.translate(frontRect.centerX(), frontRect.centerY());
        frontWidget.a(canvas, context);
        canvas.restore();

        // Add a front widget to blockRects.
        blockRects.put(65537, frontRect);
    }

    /**
     * Draw four corners of the ViewFinder. This scheme corrects some layout deviation problems.
     * @param canvas Canvas for drawing.
     * @param frame Drawing area.
     */
    private void drawCornerFrame(Canvas canvas, Rect frame) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.mlkit_bcr_line_draw_width);
        // In portrait the line thickness is halved with a shift. For example, a 9 px dimension
        // gives 4 px.
        width = isLandscape ? width : (width >> 1);
        // Each corner arm is one twelfth of the frame width. For example, a 600 px wide frame gets
        // 50 px arms. The +1 on the far edges makes the arms include the frame's last pixel.
        final int extrawidth = (frame.right - frame.left) / 12;
        paint.setColor(frameColor);
        canvas.save();

        // Top left horizontal section
        canvas.drawRect(frame.left, frame.top, frame.left + extrawidth + 1, frame.top + width + 1, paint);

        // Top left vertical section
        canvas.drawRect(frame.left, frame.top, frame.left + width + 1, frame.top + extrawidth + 1, paint);

        // Top right horizontal section
        canvas.drawRect(frame.right - extrawidth, frame.top, frame.right + 1, frame.top + width + 1, paint);

        // Top right vertical section
        canvas.drawRect(frame.right - width, frame.top, frame.right + 1, frame.top + extrawidth + 1, paint);

        // Bottom left horizontal section
        canvas.drawRect(frame.left, frame.bottom - width, frame.left + extrawidth + 1, frame.bottom + 1, paint);

        // Bottom left vertical section
        canvas.drawRect(frame.left, frame.bottom - extrawidth, frame.left + width + 1, frame.bottom + 1, paint);

        // Bottom right horizontal section
        canvas.drawRect(frame.right - extrawidth, frame.bottom - width, frame.right + 1, frame.bottom + 1, paint);

        // Bottom right vertical section
        canvas.drawRect(frame.right - width, frame.bottom - extrawidth, frame.right + 1, frame.bottom + 1, paint);
        canvas.restore();
    }

    /**
     * Draw widgets and texts of some widgets: can be implemented independently
     * @param canvas Canvas for drawing.
     * @param frame Frame area of the control.
     */
    private void drawOverlay(Canvas canvas, Rect frame) {
        drawTips(canvas, frame);

        drawFrontWidget(canvas, frame);

        // Draw the widgets of the image library.
        drawImageWidget(canvas, frame);

        // Draw a flash widget.
        drawTorch(canvas, frame);

        // Available for custom controls.
        drawBlankBlocks(canvas, frame);
    }

    /**
     * You can draw custom controls.
     * @param canvas Canvas for drawing.
     * @param frame Drawing area.
     */
    private void drawBlankBlocks(Canvas canvas, Rect frame) {
        MLBcrCaptureConfig.IBlankBlockDrawer drawer = MLBcrCapture.c().a().getBlankBlockDrawer();

        // If the drawer is null or not in portrait mode, the extended area is not drawn.
        if (isLandscape || drawer == null) {
            return;
        }
        canvas.save();
        // The blank area spans the full window width, from below the torch region to the bottom of
        // the window.
        Rect usageRect = getBlankArea(canvas, frame);
        Map<Integer, Rect> rectMap = drawer.draw(context, canvas, usageRect);

        canvas.restore();
        // Add custom controls.
        if (rectMap != null) {
            // Custom rects go into the same map as the built-in widgets. A custom key of 65537,
            // 65538 or 65539 replaces that widget's hit area.
            blockRects.putAll(rectMap);
        }
    }

    /**
     * Draw scan lines.
     * @param canvas Canvas for drawing.
     * @param frame Drawing area.
     */
    private void drawScanLine(Canvas canvas, Rect frame) {
        int lineWidth = context.getResources().getDimensionPixelSize(R.dimen.mlkit_bcr_line_width);
        int lineSpeed = context.getResources().getDimensionPixelSize(R.dimen.mlkit_bcr_line_speed);
        // The line advances lineSpeed per frame while it still fits inside the frame. Once the
        // next step would pass the right edge, the offset resets to 0 and no line is drawn that
        // frame.
        if (scanOffset <= frame.right - frame.left - lineWidth - lineSpeed) {
            // The offset is advanced before drawing, so the first visible position is lineSpeed
            // pixels in from frame.left, not 0.
            this.scanOffset += lineSpeed;
            canvas.save();
            scanBounds.set(frame.left + scanOffset, frame.top, frame.left + lineWidth + scanOffset,
                frame.bottom);
            scanLine.setBounds(scanBounds);
            scanLine.draw(canvas);
            canvas.restore();
        } else {
            scanOffset = 0;
        }
    }

    /**
     * Draw the mask layer.
     * @param canvas Canvas for drawing.
     * @param frame Drawing area.
     */
    private void drawMask(Canvas canvas, Rect frame) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(maskColor);
        canvas.save();

        // Draw a mask layer.
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side and bottom bands use bottom + 1 and right + 1, which leaves the frame's own
        // edge pixels unmasked under the corner marks.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        canvas.restore();
    }

    /**
     * Draw the modified text.(The text wrapping operation is performed.)
     * @param canvas Canvas for drawing.
     * @param frame Drawing area.
     */
    private void drawTips(Canvas canvas, Rect frame) {
        if (TextUtils.isEmpty(this.tipsText)) {
            return;
        }
        TextPaint paint = new TextPaint();
        paint.setColor(tipsColor);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.mlkit_bcr_tips_font_size));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(3, 1, 1, Color.BLACK);

        // Measure the size of the tips.
        Rect bounds = new Rect();
        paint.getTextBounds(tipsText, 0, tipsText.length(), bounds);
        int paddingRes = isLandscape ? R.dimen.mlkit_bcr_tips_padding_lan : R.dimen.mlkit_bcr_tips_padding_por;
        int pad = context.getResources().getDimensionPixelSize(paddingRes);
        // The layout width is the frame width minus the padding on both sides.
        int width = frame.width() - (pad << 1);
        int yPadding = isLandscape ? (frame.top + (frame.height() >> 2))
            : Math.round(frame.top - frame.top * 0.15F - (int) Math.ceil(bounds.width() / (float) width)
                * bounds.height());

        // StaticLayout.Builder is only available from version 23.
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = StaticLayout.Builder.obtain(tipsText, 0, tipsText.length(), paint, width)
                .setTextDirection(TextDirectionHeuristics.LTR).setLineSpacing(0, 1.05F)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(true).build();
        } else {
            layout = new StaticLayout(tipsText, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.05F, 0, true);
        }
        canvas.save();
        // The canvas origin is moved to the horizontal centre of the frame, and the paint is
        // centre-aligned to match.
        canvas.translate(frame.left + (frame.width() >> 1), yPadding);

        // The getLayoutDirection of the view defaults to LAYOUT_DIRECTION_LTR(0).
        // If the version is earlier than 23 and the layout direction is not LTR, the StaticLayout is not used.
        // DrawText is directly used to draw text.
        if (getLayoutDirection() == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout.draw(canvas);
        } else {
            // Below API 23 with a non-LTR layout, the text is drawn as a single unwrapped line at
            // the origin.
            canvas.drawText(tipsText, 0, 0, paint);
        }
        canvas.restore();
    }

    /**
     * Draws a flash widget.
     * @param canvas Canvas for drawing.
     * @param frame Drawing area.
     */
    private void drawTorch(Canvas canvas, Rect frame) {
        if (torchWidget == null) {
            return;
        }

        int frameLeft = frame.left;
        int frameRight = frame.right;
        int frameTop = frame.top;
        int frameBottom = frame.bottom;

        int torchWidth = torchWidget.b();
        int torchHeight = torchWidget.a();
        int marginTop = context.getResources().getDimensionPixelSize(R.dimen.mlkit_bcr_torch_margin_top);

        Point centerPoint = new Point();
        centerPoint.x = isLandscape ? frameLeft >> 1 : frameLeft + (frameRight - frameLeft >> 1);
        centerPoint.y = isLandscape ? frameTop + (torchHeight >> 1)
            : frameBottom + marginTop + (torchHeight >> 1);

        // Flash area
        torchRect = t.a(centerPoint, torchWidth, torchHeight);
        canvas.save();
        canvas.translate(torchRect.centerX(), torchRect.centerY());
        torchWidget.a(canvas, context, isLandscape, null);
        // The torch hit rect is stretched downward by torchWidget.c(). getBlankArea builds on this
        // bottom edge, so it must be updated before drawBlankBlocks runs.
        torchRect.bottom += torchWidget.c();
        canvas.restore();

        // Add a flash widget to blockRects.
        blockRects.put(65538,  torchRect);
    }

    private Rect getBlankArea(Canvas canvas, Rect frame) {
        Point winsize = t.e(context);
        return new Rect(0, torchRect.bottom, winsize.x, winsize.y);
    }

    /**
     * Set the outer frame for scanning.
     *
     * @param frameSize Outer frame size: width and height.
     */
    public void setFrameSize(Point frameSize) {
        ViewGroup.LayoutParams temp = getLayoutParams();
        temp.width = frameSize.x;
        temp.height = frameSize.y;
        setLayoutParams(temp);
        // Refresh the view.
        postInvalidate();
        // The frame rect is derived from the size just set, and it replaces the screen-size
        // fallback that onDraw computes when none is set.
        this.frameRect = t.a(frameSize, CARD_WIDTH_PROPORTION, t.g(context));
    }

    /**
     * Draw view.
     *
     * @param canvas Canvas for drawing.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }

        // If the outer frame is not set, set the outer frame at the center of the screen.
        if (frameRect == null) {
            Point screenSize = t.b(context);
            // The fallback frame is computed once, and it is kept until setFrameSize replaces it.
            frameRect = t.a(screenSize, CARD_WIDTH_PROPORTION, t.g(context));
        }

        // If the necessary settings are complete, animation drawing can be performed.
        drawScanLine(canvas, frameRect);

        // The mask is drawn after the scan line but only outside the frame, so the line stays
        // uncovered inside the frame.
        drawMask(canvas, frameRect);

        // Draw four corners.
        drawCornerFrame(canvas, frameRect);
        drawOverlay(canvas, frameRect);

        // Only the scan frame region is refreshed.
        postInvalidateDelayed(10L, frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);
    }

    /**
     * Capture touch events.
     *
     * @param event Touch event.
     * @return True: indicates that the event has been consumed. False: indicates that the event has not been consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first draw, blockRects is empty. Every event is consumed without acting, so
        // touches reaching the view before layout have no effect.
        if (isMapEmpty(blockRects)) {
            return true;
        }

        Point clickPoint = new Point((int) event.getX(), (int) event.getY());

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Checks whether a widget is clicked when a touch event is pressed.
            for (Map.Entry<Integer, Rect> eleRect : blockRects.entrySet()) {
                // The hit test pads each widget rect by 10 units, converted to pixels in
                // isPointInRect, so a touch slightly outside the drawn widget still counts.
                if (isPointInRect(context, eleRect.getValue(), clickPoint, 10)) {
                    this.touchedKey = eleRect.getKey();
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            for (Map.Entry<Integer, Rect> eleRect : blockRects.entrySet()) {
                // During a move, the press is dropped only when the finger leaves the padded rect
                // of the widget that took the ACTION_DOWN. Rects of other widgets are skipped, so
                // touchedKey is cleared at most once.
                boolean needCancel = isPointInRect(context, eleRect.getValue(), clickPoint, 10)
                    || touchedKey != eleRect.getKey();
                if (needCancel) {
                    continue;
                }
                touchedKey = NO_BLOCK_KEY;
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            MLBcrCaptureConfig.IBlankBlockDrawer drawer = MLBcrCapture.c().a().getBlankBlockDrawer();
            // If it is released, if the widget areas are the same, process the events.
            for (Map.Entry<Integer, Rect> eleRect : blockRects.entrySet()) {
                // A click fires only when ACTION_UP lands inside the same widget that received
                // ACTION_DOWN. A move-out clears touchedKey to NO_BLOCK_KEY, and no widget key
                // equals that value, so the release then matches nothing.
                if (!isPointInRect(context, eleRect.getValue(), clickPoint, 10)
                    || touchedKey != eleRect.getKey()) {
                    continue;
                }
                // The torch widget toggles the flash; the front widget closes the capture, and any other widget
                // closes it when the custom drawer's onClick asks for it.
                if (touchedKey == 65538) {
                    if (cameraManager != null) {
                        if (cameraManager.getTorchStatus().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                            // Turn off the flash.
                            cameraManager.setTorchStatus(Camera.Parameters.FLASH_MODE_OFF);
                        } else {
                            // Turn on the flash.
                            cameraManager.setTorchStatus(Camera.Parameters.FLASH_MODE_TORCH);
                        }
                    }
                    // A full invalidate is needed here because the torch lies outside the region
                    // that is redrawn periodically.
                    postInvalidate();
                } else if (touchedKey == 65537
                    || (drawer != null && drawer.onClick(context, eleRect.getKey()))) {
                    // Stop the scanning.
                    closeActivity();
                }
                return true;
            }
            // Releasing outside every widget resets the pressed key, so a later up event cannot
            // fire a stale press.
            touchedKey = NO_BLOCK_KEY;
        }

        return false;
    }

    /**
     * Stop the scanning.
     */
    private void closeActivity() {
        if (context instanceof Activity) {
            // The result code -2 is set before the session call and before finish(). If the
            // context is not an Activity, nothing happens.
            MLBcrCapture.c().a(-2);
            MLBcrCapture.c().b();
            ((Activity) context).finish();
        }
    }

    /**
     * Check whether the point is in the rectangle. the point is matched with the rectangle control marked by the index.
     *
     * @param context  context
     * @param rect     Rectangle area
     * @param point    points
     * @param padding  Left, top, right, and bottom offsets.
     * @return True if yes false if no.
     */
    private static boolean isPointInRect(Context context, Rect rect, Point point, int padding) {
        // Convert the padding to pixels.
        padding = t.a(context, padding);

        int left = rect.left - padding;
        int top = rect.top - padding;

        int right = rect.right + padding;
        int bottom = rect.bottom + padding;

        final int px = point.x;
        final int py = point.y;
        return px >= left && px <= right && py >= top && py <= bottom;
    }

    /**
     * Check whether the map is empty.
     *
     * @param map map to check
     * @return true: indicates that the map is empty. false: indicates that the map is not empty.
     */
    private static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    private void drawImageWidget(Canvas canvas, Rect frame) {
        MLBcrCaptureConfig config = MLBcrCapture.c().a();
        // The image-library widget is drawn and made clickable only when an image loader is
        // configured.
        if (imageWidget == null || config.getImageLoader() == null) {
            return;
        }

        Point windowSize = t.e(context);
        int frameLeft = frame.left;
        int frameTop = frame.top;
        int frontWidth = imageWidget.b();
        int frontHeight = imageWidget.a();

        Point centerPoint = new Point();
        centerPoint.x = isLandscape ? frameLeft >> 1 : frameLeft + (frame.width() >> 1);
        // In landscape the image widget is vertically centred in the window, between the front and
        // torch widgets in the same left strip.
        centerPoint.y = isLandscape ? windowSize.y >> 1 : Math.round(frameTop * 0.4F);

        imageRect = t.a(centerPoint, frontWidth, frontHeight);
        // Draw the image library widget.
        canvas.save();
        canvas.translate(imageRect.centerX(), imageRect.centerY());
        imageWidget.a(canvas, context);
        canvas.restore();

        // Add the image library widget to blockRects.
        blockRects.put(65539, imageRect);
    }

}
