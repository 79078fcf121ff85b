/*
 * Describes an event as a set of read-only getters that mix scalar fields, JSON objects and
 * related objects. Implementations supply every value, and nothing here sets or checks them beyond
 * what isValid reports.
 */
package app.core;

import java.util.List;

import org.json.JSONObject;

public interface EventParams {

    int getLevel();

    String getTag();

    String getType();

    Object getPayload();

    int getCode();

    long getTimestamp();

    String getAction();

    String getSource();

    String getTarget();

    JSONObject getHeaders();

    JSONObject getExtras();

    String getMessage();

    DownloadRequest getStrategy();

    JSONObject getConfig();

    JSONObject getOptions();

    List<String> getKeys();

    long getDuration();

    StatusCallback getSettings();

    boolean isRetry();

    boolean isEnabled();

    boolean isValid();

    SettingsStore getCallback();

}
