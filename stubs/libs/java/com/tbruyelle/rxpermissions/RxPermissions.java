// Stand-in for RxPermissions (library not served): checks runtime permissions with plain Activity APIs,
// asks the system for the missing ones and emits the grant state as it is right after asking.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;
    private boolean logging;

    private RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public static RxPermissions getInstance(Activity activity) {
        return new RxPermissions(activity);
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(String... permissions) {
        askMissing(permissions);
        boolean all = true;
        for (String p : permissions) all &= isGranted(p);
        if (logging) Log.d("RxPermissions", "request -> " + all);
        return Observable.just(all);
    }

    public Observable<Permission> requestEach(String... permissions) {
        askMissing(permissions);
        List<Permission> list = new ArrayList<>();
        for (String p : permissions) {
            boolean rationale = Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(p);
            list.add(new Permission(p, isGranted(p), rationale));
            if (logging) Log.d("RxPermissions", p + " granted=" + isGranted(p));
        }
        return Observable.from(list);
    }

    private boolean isGranted(String permission) {
        return activity.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private void askMissing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!isGranted(p)) missing.add(p);
        if (!missing.isEmpty() && Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
