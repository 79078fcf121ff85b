package app.core;

import org.json.JSONObject;

public final class ReportCenter {
    /** Holds the values collected for the next report. */
    public interface JsonStore {
        void setJson(JSONObject json);

        JSONObject getJson();
    }
}
