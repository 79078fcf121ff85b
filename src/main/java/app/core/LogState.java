/*
 * Process-wide static state read and written across the logger: volatile id strings and plain
 * mutable numeric limits. The setters ignore null or empty input, so a blank value never
 * overwrites one already set.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONObject;

public class LogState {
    public static volatile String appId = "";
    public static volatile String sessionId = "";
    public static volatile String userUniqueId = "";
    public static long maxEventFileSize = 512000L;
    public static long maxCacheSize = 5242880L;
    public static long maxBatchSize = 50L;
    /**
     * One shared instance; any change made to it is visible to every user.
     */
    public static final JSONObject emptyJson = new JSONObject();

    public static void setAppId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        appId = id;
    }

    public static volatile String mimeType = "";

    /**
     * The MIME type of the app downloads; empty input is ignored like in setAppId.
     */
    public static void setMimeType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        mimeType = type;
    }
}
