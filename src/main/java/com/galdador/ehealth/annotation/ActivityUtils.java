package com.galdador.ehealth.annotation;

import android.app.Activity;

import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFunctionInfo;

import java.util.ArrayList;
import java.util.List;

/** Applies the activity's @Function annotation. */
public class ActivityUtils {
    /**
     * Fetches the notice of the activity's @Function name; an empty name stands for the FUNC_NAME of
     * the logged-in user's module whose ANDROID_CLASS is the activity's class (none: no notice).
     */
    public static void injectFunction(Activity activity) {
        Function function = activity.getClass().getAnnotation(Function.class);
        if (function != null && activity instanceof BaseActivity) {
            String name = function.value().length() > 0 ? function.value() : moduleName((BaseActivity) activity);
            if (name != null && name.length() > 0) ((BaseActivity) activity).getNotice(name);
        }
    }

    private static String moduleName(BaseActivity activity) {
        List<TFunctionInfo> modules = new ArrayList<>(activity.appContext.getHealthModules());
        modules.addAll(activity.appContext.getAssistantModules());
        for (TFunctionInfo f : modules) {
            if (activity.getClass().getName().equals(f.getANDROID_CLASS())) return f.getFUNC_NAME();
        }
        return null;
    }
}
