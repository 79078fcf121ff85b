package app.core;

import android.os.Bundle;

import com.bytedance.embedapplog.AppLog;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Sends what a store collected as one "monitor" event of the app log, and empties the store.
 */
public class FlushTask implements Runnable {
    public final ReportCenter.JsonStore store;

    public FlushTask(ReportCenter.JsonStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        JSONObject json = store.getJson();
        if (json == null || json.length() == 0) {
            return;
        }
        Bundle params = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.putString(key, String.valueOf(json.opt(key)));
        }
        store.setJson(null);
        AppLog.onEventV3("monitor", params);
    }
}
