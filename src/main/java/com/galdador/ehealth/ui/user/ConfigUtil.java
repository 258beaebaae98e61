/*
 * Round-trips a login map through Gson JSON and SharePreferenceUtil's encrypt and decrypt, stored
 * under one key of a private preferences file. Reading always returns a new UserInfo, filled from
 * whatever was stored.
 */
package com.galdador.ehealth.ui.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdador.utils.SharePreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** Stores the remembered logins as encrypted JSON in SharedPreferences "user_config". */
public class ConfigUtil {
    private static final String PREFS = "user_config";
    private static final String KEY = "user_map";

    public static UserInfo readUserInfo(Context context) {
        UserInfo info = new UserInfo();
        String json = SharePreferenceUtil.decrypt(prefs(context).getString(KEY, ""));
        // An empty decrypted result skips parsing, and a null map adds nothing, so in either case
        // the UserInfo comes back with an empty map.
        if (!json.isEmpty()) {
            Map<String, String> map = new Gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
            if (map != null) info.getUserMap().putAll(map);
        }
        return info;
    }

    public static void writeUserMap(Context context, Map<String, String> userMap) {
        // commit writes synchronously and replaces the stored map as a whole.
        prefs(context).edit().putString(KEY, SharePreferenceUtil.encrypt(new Gson().toJson(userMap))).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
