package app.core;

import org.json.JSONObject;

/**
 * Reads a value of the download library's settings JSON; the tag names the caller in the log.
 */
public class ConfigJson {

    public static String getString(JSONObject json, String key, String tag) {
        String value = json == null ? "" : json.optString(key);
        DownloaderLogger.debug(tag, key + "=" + value);
        return value;
    }
}
