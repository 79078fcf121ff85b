package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One crash report, as JSON.
 */
public class CrashReport2 {
    public final JSONObject json = new JSONObject();

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            CrashLog.logError(e);
        }
    }

    public void setCrashInfo(JavaCrashInfo info) {
        put("header", info.json);
    }

    public void setJavaCrashInfo(JavaCrashInfo info) {
        setCrashInfo(info);
    }
}
