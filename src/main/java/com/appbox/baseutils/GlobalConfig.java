package com.appbox.baseutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.core.ChannelUtils;

/**
 * What the app says about itself (channel, version, package, device id), read from the running
 * application, and the debug and log switches.
 */
public class GlobalConfig {
    public static boolean debug;
    public static boolean logEnabled;

    private static GlobalConfig instance;

    public String userAgent;

    public static synchronized GlobalConfig getInstance() {
        if (instance == null) {
            instance = new GlobalConfig();
        }
        return instance;
    }

    private GlobalConfig() {
        String agent = System.getProperty("http.agent");
        userAgent = agent != null ? agent : getPackageName() + "/" + getVersionName();
    }

    /** The running application, or null outside an app. */
    public Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public String getChannel() {
        return ChannelUtils.getChannel(getContext());
    }

    public String getChannelName() {
        return getChannel();
    }

    public String getPackageName() {
        Context context = getContext();
        return context == null ? "" : context.getPackageName();
    }

    public String getVersionName() {
        Context context = getContext();
        try {
            return context == null ? "" : context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** ANDROID_ID, or where the device has none, an id made once for this install. */
    public String getDeviceId() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("global_config", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }
}
