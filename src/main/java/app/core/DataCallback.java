package app.core;

import org.json.JSONObject;

/**
 * Receives a JSON result or an error message.
 */
public interface DataCallback {
    /**
     * Receives the JSON payload on success; onError gets a message instead.
     */
    void onResult(JSONObject data);
    void onError(String error);
}
