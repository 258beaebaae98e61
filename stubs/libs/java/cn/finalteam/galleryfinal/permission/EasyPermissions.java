// Stand-in for GalleryFinal's EasyPermissions (library not served): permission check/request with plain
// Activity APIs; onRequestPermissionsResult reports to PermissionCallbacks and, when all are granted,
// runs the object's zero-argument methods annotated @AfterPermissionGranted(requestCode).
package cn.finalteam.galleryfinal.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(List<String> perms);

        void onPermissionsDenied(List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String p : perms) {
            if (context.checkPermission(p, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * The rationale is ignored here; the library shows it in a dialog before asking again when the
     * system says a rationale should be shown.
     */
    public static void requestPermissions(Object object, String rationale, int requestCode, String... perms) {
        if (Build.VERSION.SDK_INT >= 23) ((Activity) object).requestPermissions(perms, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object object) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (object instanceof PermissionCallbacks) {
            if (!granted.isEmpty()) ((PermissionCallbacks) object).onPermissionsGranted(granted);
            if (!denied.isEmpty()) ((PermissionCallbacks) object).onPermissionsDenied(denied);
        }
        if (!granted.isEmpty() && denied.isEmpty()) {
            for (Method m : object.getClass().getDeclaredMethods()) {
                AfterPermissionGranted a = m.getAnnotation(AfterPermissionGranted.class);
                if (a == null || a.value() != requestCode || m.getParameterTypes().length != 0) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(object);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
