package app.core;

import org.json.JSONObject;

/**
 * The server's time as last reported to the app log, sent with each pack; null until known.
 */
public final class TimeSync {
    public static volatile JSONObject value;
}
