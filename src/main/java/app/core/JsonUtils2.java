package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;

/**
 * JSON, package and file helpers of the app download library.
 */
public class JsonUtils2 {

    /**
     * Downloads that failed once may be retried as many times as the app allows; this counts them.
     */
    public static int retryCount;

    public static void resetRetryState() {
        retryCount = 0;
    }

    public static void reset() {
        resetRetryState();
    }

    /**
     * A request may be retried when its settings allow retries ("retry_enable" set).
     */
    public static boolean isRetryEnabled(DownloadRequest request) {
        return RemoteConfig.getSettings(request).getInt("retry_enable", 0) == 1;
    }

    /**
     * Whether a file of that path exists.
     */
    public static boolean isValidFileName(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        return context != null && intent != null && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The state of a download's app: active once installed.
     */
    public static TaskState resolveState(String fileName, String packageName, String mimeType) {
        boolean installed = isAppInstalled(AppContextHolder.getContext(), packageName);
        return new TaskState().setState(installed ? TaskState.STATE_ACTIVE : TaskState.STATE_NONE).setProgress(installed ? 100 : 0);
    }

    public static JSONObject copyJson(JSONObject json) {
        JSONObject copy = new JSONObject();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                safePut(copy, key, json.opt(key));
            }
        }
        return copy;
    }

    public static long optLong(JSONObject json, String key) {
        return json == null ? 0 : json.optLong(key);
    }

    public static void safePut(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
