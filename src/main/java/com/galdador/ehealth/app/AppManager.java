package com.galdador.ehealth.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stack of the app's open activities. */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() { return instance; }

    public void addActivity(Activity activity) { activities.add(activity); }

    /** Removes the activity from the stack and finishes it unless it is already finishing. */
    public void finishActivity(Activity activity) {
        if (activity == null) return;
        activities.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    /** Finishes the open activities above the topmost one of the class. */
    public void finishActivitiesAbove(Class<? extends Activity> cls) {
        for (int i = activities.size() - 1; i >= 0 && !cls.isInstance(activities.get(i)); i--) finishActivity(activities.get(i));
    }

    /** Finishes every open activity (logout). */
    public void finishAllActivity() {
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.isFinishing()) a.finish();
        }
        activities.clear();
    }
}
