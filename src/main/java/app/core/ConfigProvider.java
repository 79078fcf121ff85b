package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app log's device registration state: the header sent with each request, what the server
 * last answered, and when.
 */
public interface ConfigProvider {
    JSONObject getHeader();

    JSONObject getAbConfig();

    /** Non-zero once A/B configuration may be fetched. */
    int getAbFlag();

    /** Non-zero once sessions may be written. */
    int getSyncState();

    /** 0 unregistered, 1 registered, 2 registered with a short retry schedule. */
    int getReportState();

    long getLastReportTime();

    JSONObject getSessionJson();

    /** Takes the ids the server answered; false when they cannot be used. */
    boolean updateIds(JSONObject response, String deviceId, String installId, String sessionId);

    /** Puts value under key unless value is null. */
    static void put(JSONObject json, String key, String value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }
}
