package com.galdador.ehealth.annotation;

import android.app.Activity;

import com.galdador.ehealth.ui.base.BaseActivity;

/** Applies the activity's @Function annotation. */
public class ActivityUtils {
    /** Fetches the notice of the activity's @Function name, if it has a non-empty one. */
    public static void injectFunction(Activity activity) {
        Function function = activity.getClass().getAnnotation(Function.class);
        if (function != null && function.value().length() > 0 && activity instanceof BaseActivity) {
            ((BaseActivity) activity).getNotice(function.value());
        }
    }
}
