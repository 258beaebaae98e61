/*
 * Builds AlertDialog and DatePickerDialog instances, shows them at once and relays button, date or
 * item clicks to small callback interfaces. No method returns the dialog, so callers cannot
 * dismiss it themselves. Every click handler tests its listener for null, so a null listener gives
 * a dialog that only closes. The shorter overloads fill in fixed texts and delegate to the fuller
 * ones.
 */
package com.galdador.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.ListAdapter;

import java.util.Calendar;

/** Common dialogs: notice, confirm, date picker and single-choice lists. */
public class DialogUtil {
    /**
     * Called only from the 确定 button. Closing the dialog with the back key sets off no callback,
     * since no cancel listener is set.
     */
    public interface NoticeDialogListener { void OnConfirm(); }

    /**
     * Exactly one of these runs for a button click. A cancel by back key or outside touch calls
     * neither, so code that waits on one may never hear back.
     */
    public interface AlertDialogListener {
        void OnPositiveClick();
        void OnNegativeClick();
    }

    /** month is 1-based. */
    public interface DatePickerDialogListener { void OnSetDate(int year, int month, int day); }

    /**
     * T is whatever the chosen overload passes: the clicked String for the array form,
     * adapter.getItem cast to T for the adapter form.
     */
    public interface SelectDialogListener<T> { void OnSelect(T item); }

    /**
     * With no listener, 确定 only closes the dialog.
     */
    public static void showNoticeDialog(Context context, String msg) {
        showNoticeDialog(context, msg, null);
    }

    /** "提示" dialog with a 确定 button that calls listener.OnConfirm (listener may be null). */
    public static void showNoticeDialog(Context context, String msg, final NoticeDialogListener listener) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.OnConfirm();
                    }
                }).show();
    }

    /**
     * Fills in 确定 and 取消 as the button texts.
     */
    public static void showAlertDialog(Context context, String title, String msg, AlertDialogListener listener) {
        showAlertDialog(context, title, msg, "确定", "取消", listener);
    }

    public static void showAlertDialog(Context context, String title, String msg, String posText, String negText,
                                       final AlertDialogListener listener) {
        // The dialog stays cancelable by default, so the back key can close it without reaching
        // either button handler.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(posText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.OnPositiveClick();
                    }
                })
                .setNegativeButton(negText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.OnNegativeClick();
                    }
                }).show();
    }

    /** Date picker preset to today; the listener gets a 1-based month. */
    public static void showDatePickerDialog(Context context, final DatePickerDialogListener listener) {
        // Presets come from Calendar in the default time zone. Calendar.MONTH is 0-based, which is
        // the form DatePickerDialog also takes, so it is passed through unchanged.
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker reports months 0-based. Adding 1 turns a March pick from 2 into the 3
                // the listener expects; year and day pass as given.
                if (listener != null) listener.OnSetDate(year, month + 1, day);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The listener receives the clicked String itself, not its index.
     */
    public static void showSelectDialog(Context context, String title, final String[] items,
                                        final SelectDialogListener<String> listener) {
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the clicked row index, so items[which] is the same element
                        // shown in that row.
                        if (listener != null) listener.OnSelect(items[which]);
                    }
                }).show();
    }

    /** List of the adapter's rows; the listener gets adapter.getItem(position). */
    public static <T> void showSelectDialog(Context context, String title, final ListAdapter adapter,
                                            final SelectDialogListener<T> listener) {
        // Rows are drawn by the adapter's own views, so the adapter decides both the layout and
        // what getItem returns.
        new AlertDialog.Builder(context).setTitle(title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onClick(DialogInterface dialog, int which) {
                        // The cast to T is unchecked at run time: a T that does not match what the
                        // adapter holds shows up as a ClassCastException inside the listener call,
                        // not here.
                        if (listener != null) listener.OnSelect((T) adapter.getItem(which));
                    }
                }).show();
    }
}
