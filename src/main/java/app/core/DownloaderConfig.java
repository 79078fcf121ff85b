package app.core;

import org.json.JSONObject;

/**
 * The ad download library's own settings; the app sets them, none by default.
 */
public class DownloaderConfig {

    public static JSONObject configJson = new JSONObject();

    public static JSONObject getConfigJson() {
        return configJson;
    }
}
