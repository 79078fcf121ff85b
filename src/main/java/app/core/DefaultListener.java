package app.core;

import org.json.JSONObject;

/**
 * Receives the download library's events for the app's reports.
 */
public interface DefaultListener {

    default void onEvent(int downloadId, String event, JSONObject extra) {
    }

    default void onEventFailed(int downloadId, String event, JSONObject extra) {
        onEvent(downloadId, event, extra);
    }

    default void onEventResult(int downloadId, String event, JSONObject extra) {
        onEvent(downloadId, event, extra);
    }
}
