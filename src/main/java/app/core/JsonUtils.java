/*
 * Small JSON helpers: fastjson parsing into a class, lenient long reading, shallow copying and
 * merging of org.json objects, and a settings-gated check for the ttpatch MIME type.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /** Reads an object written by fastjson (the trackers store their events with JSON.toJSONString). */
    public static <T> T fromJson(String json, Class<T> type) {
        return com.alibaba.fastjson.JSON.parseObject(json, type);
    }

    /**
     * Reads the value as a string and parses it, so a missing key (empty string), a null object or
     * a non-integer such as "12.5" all give 0.
     */
    public static long getLong(JSONObject json, String key) {
        if (json == null) {
            return 0l;
        }
        String value = json.optString(key);
        long result = 0;
        try {
            result = Long.valueOf(value).longValue();
        } catch (NumberFormatException e) {
        }
        return result;
    }

    @NonNull
    public static JSONObject copy(JSONObject source) {
        JSONObject target = new JSONObject();
        copyInto(source, target);
        return target;
    }

    /**
     * Copies values by reference, so nested objects are shared with the source, and matching keys
     * in target are overwritten; a JSONException stops the copy partway and returns target as it
     * stands.
     */
    public static JSONObject copyInto(JSONObject source, JSONObject target) {
        if (source != null && target != null) {
            try {
                Iterator<String> keys = source.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    target.put(key, source.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return target;
    }

    @NonNull
    public static JSONObject merge(JSONObject... objects) {
        JSONObject result = new JSONObject();
        if (objects == null || objects.length == 0) {
            return result;
        }
        for (JSONObject item : objects) {
            if (item != null) {
                copyInto(item, result);
            }
        }
        return result;
    }

    public static boolean isTtPatchMime(DownloadSettings downloadSettings, String mimeType) {
        if (downloadSettings == null) {
            return false;
        }
        // The check is on unless the setting is explicitly something other than 1; when the key is
        // absent, the default of 1 applies.
        if (downloadSettings.getInt("apk_update_handler_enable", 1) == 1) {
            return "application/ttpatch".equals(mimeType);
        }
        return false;
    }
}
