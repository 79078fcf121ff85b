package app.core;

import org.json.JSONObject;

/**
 * Keeps an event of the app log for sending; false when it could not be kept.
 */
public interface EventWriter {
    boolean writeEvent(JSONObject event);
}
