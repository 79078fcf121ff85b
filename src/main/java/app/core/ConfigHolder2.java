package app.core;

import org.json.JSONObject;

/**
 * The common parameters the app adds to the download library's reports.
 */
public interface ConfigHolder2 {

    JSONObject getJson();
}
