/*
 * Shows a clear icon, drawn in code, as the right compound drawable. The icon appears only while
 * deletion is allowed, the field is enabled and focused, and it holds text. A touch released
 * inside the icon's horizontal band empties the field. Each change that bears on that rule,
 * whether a text edit, focus change, setEnabled or setDeleteVisibile, calls updateIcon. updateIcon
 * recomputes the condition and swaps just the right drawable, keeping the left, top and bottom
 * ones.
 */
package com.galdador.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** EditText with a clear icon (×) at the right while focused and non-empty; tapping it empties the field. */
public class EditTextWithDelete extends EditText {
    /**
     * Null only while the superclass constructor runs, before this class's body assigns it.
     */
    private Drawable clearIcon;
    private boolean deleteVisible = true;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style attribute keeps the normal EditText look that
        // a 0 style would lose.
        super(context, attrs, android.R.attr.editTextStyle);
        // 20dp converted to pixels and truncated: at density 2 the icon is 40 px square.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        clearIcon = new ClearDrawable();
        // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set before
        // the icon is ever shown.
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { updateIcon(); }
            @Override public void afterTextChanged(Editable s) { }
        });
        // Applies the real state now, since calls made during the superclass construction returned
        // early. A new unfocused field starts without the icon.
        updateIcon();
    }

    /** false hides the clear icon for good (e.g. read-only fields), true allows it again. */
    public void setDeleteVisibile(boolean visible) {
        deleteVisible = visible;
        updateIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit band runs from width minus total right padding to width minus plain right
        // padding. With width 300, paddingRight 10 and totalPaddingRight 60, a release at x 240 to
        // 290 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && iconShown()
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
        }
        // The event still goes to super, so normal cursor and focus handling runs after the clear.
        return super.onTouchEvent(event);
    }

    private boolean iconShown() {
        // An identity check: a different right drawable set from outside never counts as the icon.
        return getCompoundDrawables()[2] == clearIcon && clearIcon != null;
    }

    private void updateIcon() {
        if (clearIcon == null) return; // during super construction
        boolean show = deleteVisible && isEnabled() && isFocused() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Touches the drawables only when visibility flips, so ordinary keystrokes with the icon
        // already shown change nothing.
        if ((d[2] == clearIcon) != show) setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    /** Grey circle with a white cross. */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // r is half the shorter side, so the circle fits non-square bounds: 40x40 gives r =
            // 20.
            float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            // The stroke is a quarter of r, and each arm reaches 0.4r from the centre: for r = 20,
            // that is a 5 px line reaching 8 px out.
            paint.setStrokeWidth(r / 4);
            float a = r * 0.4f;
            canvas.drawLine(cx - a, cy - a, cx + a, cy + a, paint);
            canvas.drawLine(cx - a, cy + a, cx + a, cy - a, paint);
        }

        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
        @Override public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }
        /**
         * Translucent because the corners outside the circle stay transparent.
         */
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
