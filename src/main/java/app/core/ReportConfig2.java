package app.core;

import org.json.JSONObject;

/**
 * What the app adds to its crash reports.
 */
public interface ReportConfig2 {
    JSONObject getCustomData();

    String getChannel();
}
