/*
 * Builds one horizontal form row: a gray label, an input field, and a star image, sized by layout
 * weights. Only the nine-argument constructor creates these child views and the field that getText
 * reads. A caller can make the field read-only, or make it click-driven so that a listener
 * supplies the value instead of the keyboard.
 */
package com.galdador.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AntiMoneyLaunderingConfigEditText extends LinearLayout {

    /**
     * Set only by the full constructor; getText reads it, and the click listener receives it.
     */
    private EditTextWithDelete editText;


    public AntiMoneyLaunderingConfigEditText(Context context) {
        this(context, null);
    }

    public AntiMoneyLaunderingConfigEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiMoneyLaunderingConfigEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getText() {
        // Returns "" when the field has no Editable.
        if (editText.getText() != null) {
            return editText.getText().toString();
        } else {
            return "";
        }
    }


    public AntiMoneyLaunderingConfigEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                             final boolean isCanEdit, boolean clickToSelect, String name, String hint,
                                             String lastVal, final AntiMoneyLaunderingClickListener listener) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundResource(R.drawable.vlist_item_bg);
        TextView textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.gray));
        textView.setTextSize(15);
        textView.setText(name);
        // Padding is in pixels: 30 on the left only.
        textView.setPadding(30, 0, 0, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditTextWithDelete(context);
        // A null background removes the field's own frame, so the row background shows through.
        editText.setBackground(null);
        editText.setTextSize(15);

        // TextUtils.isEmpty is true for null or "", so the hint appears only when there is no
        // previous value.
        if (!TextUtils.isEmpty(lastVal)) {
            editText.setText(lastVal);
        } else {
            editText.setHint(hint);
        }
        // A disabled field ignores input and clicks and is drawn in the same gray as the label.
        if (!isCanEdit) {
            editText.setEnabled(false);
            editText.setTextColor(getResources().getColor(R.color.gray));
        }
        editText.setGravity(Gravity.CENTER_VERTICAL);

        // Editable but click-driven: no keyboard, the listener supplies the value
        if (isCanEdit && clickToSelect) {
            editText.setCursorVisible(false);
            // With focus off, a tap opens no keyboard but still fires the click listener set
            // below.
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the inner field itself so it can write the chosen value
                    // back; listener must be non-null when isCanEdit and clickToSelect are both true.
                    listener.editTextClick(editText);
                }
            });
        }

        // Widths of 0 with weights 3, 4 and 1 split the row into eighths; for example, an 800 px
        // row gives a 300 px label, a 400 px field and a 100 px star.
        LayoutParams tvParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3);
        LayoutParams editTextParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 4);
        LayoutParams hitsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        this.addView(textView, tvParams);
        this.addView(editText, editTextParams);

        ImageView hitsImg = new ImageView(context);
        hitsImg.setImageResource(R.drawable.hits_star);
        hitsImg.setScaleType(ImageView.ScaleType.CENTER);
        // The star is added last, so it sits at the right end of the row.
        this.addView(hitsImg, hitsParams);
    }

}
