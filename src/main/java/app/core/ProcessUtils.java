/*
 * Static helpers for process identity, URL query strings and JSONObject comparison and merging.
 * getProcessName finds the current process name once and caches it in a static field. It first
 * matches this pid against ActivityManager's running processes, then falls back to
 * readCmdlineProcessName, and isPushProcess tests the cached name against pushSuffix. The URL and
 * JSON helpers keep no state.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessUtils {

    /**
     * Null or empty means not yet resolved; getProcessName repeats both lookups on each call until
     * a non-empty name is stored.
     */
    public static String cachedProcessName;
    /**
     * Public and non-final, so any change here alters what isPushProcess accepts.
     */
    public static String pushSuffix = ":push";

    /**
     * Reads /proc/<pid>/cmdline, where arguments are separated by NUL bytes. ISO-8859-1 maps each
     * byte to one char, and the loop stops at the first NUL (read returns 0) or at end of file
     * (-1), so only the first argument is returned. Any failure gives null, and the finally block
     * closes the reader whenever it was opened.
     */
    public static String readCmdlineProcessName() {
        BufferedReader reader = null;
        try {
            int pid = android.os.Process.myPid();
            String cmdlinePath = "/proc/" + pid + "/cmdline";
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(cmdlinePath), "iso-8859-1"));

            StringBuilder stringBuilder = new StringBuilder();
            int c;
            while ((c = reader.read()) > 0) {
                stringBuilder.append((char) c);
            }
            return stringBuilder.toString();
        } catch (Throwable ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }

        return null;
    }


    public static boolean isPushProcess(Context context) {
        String processName = getProcessName(context);
        // For example, a name ending in ":push" gives true; a null name, or one without that
        // suffix, gives false.
        if ((processName == null) || (!(processName.endsWith(pushSuffix) == true))) {
            return false;
        }
        return true;
    }

    public static String getProcessName(Context context) {
        // A cached non-empty name short-circuits both lookups.
        if (!TextUtils.isEmpty(ProcessUtils.cachedProcessName)) {
            return ProcessUtils.cachedProcessName;
        }

        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningAppProcesses can return null; the loop then throws, the catch logs it, and
            // the cmdline fallback below still runs.
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    ProcessUtils.cachedProcessName = appProcess.processName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs when no running-process entry matched this pid or the lookup threw.
        if (TextUtils.isEmpty(ProcessUtils.cachedProcessName)) {
            ProcessUtils.cachedProcessName = ProcessUtils.readCmdlineProcessName();
        }

        if (ErrorLogger.debugEnabled) {
            ErrorLogger.debug("getProcessName, " + ProcessUtils.cachedProcessName, null);
        }
        return ProcessUtils.cachedProcessName;
    }


    /**
     * A null encoding means ISO-8859-1. An unsupported encoding name gives an empty string instead
     * of throwing.
     */
    public static String urlEncode(String value, String encoding) {
        try {
            String encodedUrl = URLEncoder.encode(value, encoding == null ? "ISO-8859-1" : encoding);
            return encodedUrl;
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String buildQueryString(String baseUrl, HashMap<String, String> params, String charset) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        for (String key : params.keySet()) {
            String encodedKey = ProcessUtils.urlEncode(key, charset);
            String value = params.get(key);
            String encodedValue = (value != null) ? ProcessUtils.urlEncode(value, charset) : "";

            // Adds '&' before each pair whenever the builder is non-empty, so a non-empty baseUrl
            // gets '&' even before the first pair. Base "a" with {k=v} gives "a&k=v"; an empty
            // base with {k=v, m=n} gives "k=v&m=n", in HashMap iteration order. A null value gives
            // "k=".
            if (urlBuilder.length() > 0) {
                urlBuilder.append("&");
            }
            urlBuilder.append(encodedKey);
            urlBuilder.append("=");
            urlBuilder.append(encodedValue);
        }
        return urlBuilder.toString();
    }


    /**
     * Compares serialized text, so equal content whose keys serialize in a different order counts
     * as unequal. If either side is null, the result is true only when both are.
     */
    public static boolean isJsonEqual(JSONObject json1, JSONObject json2) {
        if (json1 != null && json2 != null) {
            return json1.toString().equals(json2.toString());
        } else {
            return ProcessUtils.isEqualNullSafe(json1, json2);
        }
    }

    public static boolean isEqualNullSafe(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }


    /**
     * Copies each source key into target, overwriting existing keys, and returns target itself,
     * changed in place. A JSONException from put is logged and ends the loop, so only the keys
     * copied before it remain.
     */
    public static JSONObject mergeJson(JSONObject target, JSONObject source) {
        try {
            Iterator<String> iterator = source.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = source.opt(key);
                target.put(key, value);
            }
        } catch (JSONException e) {
            ErrorLogger.error(e);
        }
        return target;
    }



}
