package app.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app and device facts of a crash report, as JSON.
 */
public class JavaCrashInfo {
    public final JSONObject json = new JSONObject();

    public static JavaCrashInfo create(Context context) {
        JavaCrashInfo info = new JavaCrashInfo();
        info.put("package", context.getPackageName());
        return info;
    }

    public final void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            CrashLog.logError(e);
        }
    }

    public void setAppId(String appId) {
        put("aid", appId);
    }

    public void setAppVersion(String version) {
        put("app_version", version);
    }

    public void setChannel(String channel) {
        put("channel", channel);
    }

    public void setAppInfo(JSONObject appInfo) {
        put("app_info", appInfo);
    }

    public void setDeviceInfo(JSONObject deviceInfo) {
        put("device_info", deviceInfo);
    }

    public void setCustomData(JSONObject customData) {
        put("custom", customData);
    }
}
