/*
 * Thin wrappers over android.util.Log with a fixed tag. String.valueOf turns a null message into
 * the text "null" instead of throwing.
 */
package com.galdador.utils;

import android.util.Log;

/** Logging under the tag "ehealth". */
public class LogUtils {
    private static final String TAG = "ehealth";

    public static void v(String msg) { Log.v(TAG, String.valueOf(msg)); }

    public static void e(String msg, Throwable t) { Log.e(TAG, String.valueOf(msg), t); }
}
