/*
 * A title-less Dialog whose content, a spinner beside a text label, is built in code. The back key
 * cancels it, but outside touches do not. A cancel calls the optional LoadingCancelListener;
 * dismiss() from code does not fire the cancel listener, so only a user cancel reaches it.
 */
package com.galdador.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Cancelable "加载中..." dialog with a spinner; a cancel is reported to the LoadingCancelListener. */
public class LoadingDialog extends Dialog {
    private final LoadingCancelListener listener;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, LoadingCancelListener cancelListener) {
        super(context);
        this.listener = cancelListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, truncated: 48 px at density 3. It pads the layout on all sides and
        // separates the text from the spinner.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        setCancelable(true);
        // Ignoring outside touches leaves the back key as the only way the user can cancel.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The listener is null when the one-argument constructor was used, and then a
                // cancel just closes the dialog.
                if (listener != null) listener.onCancel();
            }
        });
    }
}
