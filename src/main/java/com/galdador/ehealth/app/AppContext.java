/*
 * Android Application that holds app-wide state: server and company values read from string
 * resources, device info, a preferences wrapper, and the login AppConfig. getAppConfig keeps the
 * config in memory and falls back to the disk cache, and the other config getters all go through
 * it. setAppConfig writes to the cache or clears it. getInstance and the preference methods only
 * work once onCreate has run.
 */
package com.galdador.ehealth.app;

import android.app.Application;
import android.os.Build;

import com.galdador.ehealth.R;
import com.galdador.model.TBarImg;
import com.galdador.model.TFunctionInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TUserInfo;
import com.galdador.utils.CacheUtils;
import com.galdador.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/** The app's Application: server/company settings, the logged-in AppConfig (cached on disk) and preferences. */
public class AppContext extends Application {
    public static final String CACHE_USER_INFO = "CACHE_USER_INFO";
    /**
     * Set only in onCreate, so getInstance returns null if called before the Application is
     * created.
     */
    private static AppContext instance;
    private AppConfig appConfig;
    private SharePreferenceUtil reference;

    public static AppContext getInstance() { return instance; }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // getHotModules, setHotModules and getProvince use this wrapper and depend on onCreate
        // having set it.
        reference = new SharePreferenceUtil(this, "ehealth");
    }

    public String getHttpUrl() { return getString(R.string.http_url); }
    public String getCompID() { return getString(R.string.comp_id); }
    /**
     * True only when the comp_id resource is exactly "PH"; the check is case-sensitive.
     */
    public boolean getPH() { return "PH".equals(getCompID()); }

    /** The login config; reloaded from the cache when memory is empty (e.g. after a process restart). */
    public AppConfig getAppConfig() {
        if (appConfig == null) {
            Object cached = CacheUtils.readObject(this, CACHE_USER_INFO);
            // The instanceof check drops a missing entry (null) or an object of another class.
            // appConfig then stays null, so the next call tries the disk again.
            if (cached instanceof AppConfig) appConfig = (AppConfig) cached;
        }
        return appConfig;
    }

    /** Keeps the config and caches it; null logs out (deletes the cache). */
    public void setAppConfig(AppConfig config) {
        appConfig = config;
        // With the cache deleted and appConfig null, later getAppConfig calls find nothing and
        // every config getter sees no login.
        if (config == null) CacheUtils.deleteObject(this, CACHE_USER_INFO);
        else CacheUtils.saveObject(this, config, CACHE_USER_INFO);
    }

    public TUserInfo getUser_2() {
        AppConfig c = getAppConfig();
        return c == null ? null : c.getUserInfo();
    }

    public SharePreferenceUtil getReference() { return reference; }

    public List<TFunctionInfo> getHealthModules() {
        AppConfig c = getAppConfig();
        // Gives a new empty list when there is no config or no list, so callers can iterate
        // without null checks. Otherwise it returns the config's own list, not a copy.
        return c == null || c.getHealthFunctions() == null ? new ArrayList<TFunctionInfo>() : c.getHealthFunctions();
    }

    public List<TFunctionInfo> getAssistantModules() {
        AppConfig c = getAppConfig();
        return c == null || c.getAssistantFunctions() == null ? new ArrayList<TFunctionInfo>() : c.getAssistantFunctions();
    }

    public String getHotModules() { return reference.getHotFunctions(); }
    public void setHotModules(String hotModules) { reference.setHotFunctions(hotModules); }

    public List<TBarImg> getImgList() {
        AppConfig c = getAppConfig();
        // Unlike the module getters, this one and getMemebers return null when nobody is logged
        // in, so callers must check.
        return c == null ? null : c.getBarImgs();
    }

    public List<TMemberInfo> getMemebers() {
        AppConfig c = getAppConfig();
        return c == null ? null : c.getRelationList();
    }

    public String getModel() { return Build.MODEL; }
    public String getAndroidVersion() { return Build.VERSION.RELEASE; }
    public String getProvince() { return reference.getProvince(); }
}
