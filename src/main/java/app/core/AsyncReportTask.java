package app.core;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the given fields of a target (every field when fields is null) into the values a store
 * collects for its next report.
 */
public class AsyncReportTask implements Runnable {
    public final ReportCenter.JsonStore store;
    public final HashSet<String> fields;
    public final JSONObject target;
    /** The share, 0 to 100, of the reports the values are collected for. */
    public final double percent;

    public AsyncReportTask(ReportCenter.JsonStore store, HashSet<String> fields, JSONObject target, double percent) {
        this.store = store;
        this.fields = fields;
        this.target = target;
        this.percent = percent;
    }

    @Override
    public void run() {
        JSONObject json = store.getJson() == null ? new JSONObject() : store.getJson();
        try {
            for (Iterator<String> keys = target.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (fields == null || fields.contains(key)) {
                    json.put(key, target.opt(key));
                }
            }
        } catch (JSONException e) {
            ErrorLogger.error(e);
        }
        store.setJson(json);
    }
}
