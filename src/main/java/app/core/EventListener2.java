/*
 * Callback contract that delivers session events with JSON data and a reply callback, plus string
 * errors.
 */
package app.core;

import org.json.JSONObject;

public interface EventListener2 {

    void onEvent(String sessionId, JSONObject eventData, DataCallback callback);

    void onError(String error);
}
