// Stand-in for JPush's JPushInterface (push service not served): setAlias always succeeds at once.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

public class JPushInterface {

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        callback.gotResult(0, alias, Collections.<String>emptySet());
    }
}
