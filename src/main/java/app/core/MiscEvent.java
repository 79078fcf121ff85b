/*
 * Represents a generic analytics event with a log type and an arbitrary set of parameters, and
 * converts it between several storage forms. The parameters are kept as one JSON string. toJson
 * flattens them into the top-level object for upload. putToJson and fromJson keep them as a nested
 * string for a round trip. fromCursor and toContentValues map the same six fields to database
 * columns listed by getColumns.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MiscEvent extends BaseEvent {

    private static final String LOG_TYPE_KEY = "log_type";
    private static final String PARAMS_KEY = "params";

    @NonNull
    public String logType;
    /**
     * Serialized JSON text, parsed again only when toJson flattens it.
     */
    @NonNull
    public String params;

    public MiscEvent(@NonNull String logType, @NonNull JSONObject jsonObject) {
        this.logType = logType;
        this.params = jsonObject.toString();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("local_time_ms", localTimeMs);
        jsonObject.put("tea_event_index", teaEventIndex);
        jsonObject.put("session_id", sessionId);
        if (!TextUtils.isEmpty(userUniqueId)) {
            jsonObject.put("user_unique_id", userUniqueId);
        }
        jsonObject.put(LOG_TYPE_KEY, logType);
        try {
            // If params cannot be parsed, the error is logged and the object is returned with only
            // the base fields and log_type.
            JSONObject buzzObj = new JSONObject(params);
            Iterator<String> iterator = buzzObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = buzzObj.get(key);
                Object vv = jsonObject.opt(key);
                // A parameter key that clashes with a base field still overwrites it after a
                // warning; for example, params {"session_id":"x"} replace the event's own
                // session_id.
                if (vv != null) {
                    ErrorLogger.warn("misc\u4e8b\u4ef6\u5b58\u5728\u91cd\u590d\u7684key", null);
                }
                jsonObject.put(key, value);
            }
        } catch (Exception e) {
            ErrorLogger.error("\u89e3\u6790 event misc \u5931\u8d25", e);
        }
        return jsonObject;
    }

    @NonNull
    @Override
    public BaseEvent fromCursor(@NonNull Cursor cursor) {
        // Column indexes 0 to 5 follow the order of the names in getColumns, so a change to one
        // must be made in the other.
        localTimeMs = cursor.getLong(0);
        teaEventIndex = cursor.getLong(1);
        sessionId = cursor.getString(2);
        userUniqueId = cursor.getString(3);
        params = cursor.getString(4);
        logType = cursor.getString(5);
        return this;
    }

    @Override
    public void toContentValues(@NonNull ContentValues contentValues) {
        contentValues.put("local_time_ms", localTimeMs);
        contentValues.put("tea_event_index", teaEventIndex);
        contentValues.put("session_id", sessionId);
        contentValues.put("user_unique_id", userUniqueId);
        contentValues.put(PARAMS_KEY, params);
        contentValues.put(LOG_TYPE_KEY, logType);
    }

    @Override
    public String[] getColumns() {
        // Alternates column name and SQL type, giving 12 strings for 6 columns.
        return new String[]{"local_time_ms", "integer", "tea_event_index", "integer", "session_id", "varchar", "user_unique_id", "varchar", PARAMS_KEY, "varchar", LOG_TYPE_KEY, "varchar"};
    }

    @Override
    public void putToJson(@NonNull JSONObject jsonObject) throws JSONException {
        jsonObject.put("local_time_ms", localTimeMs);
        jsonObject.put("tea_event_index", teaEventIndex);
        jsonObject.put("session_id", sessionId);
        jsonObject.put("user_unique_id", userUniqueId);
        jsonObject.put(PARAMS_KEY, params);
        jsonObject.put(LOG_TYPE_KEY, logType);
    }

    @Override
    public BaseEvent fromJson(@NonNull JSONObject jsonObject) {
        // Missing keys give 0 for the numbers and null for the strings.
        localTimeMs = jsonObject.optLong("local_time_ms", 0);
        teaEventIndex = jsonObject.optLong("tea_event_index", 0);
        sessionId = jsonObject.optString("session_id", null);
        userUniqueId = jsonObject.optString("user_unique_id", null);
        params = jsonObject.optString(PARAMS_KEY, null);
        logType = jsonObject.optString(LOG_TYPE_KEY, null);
        return this;
    }

    @Override
    public String describe() {
        return "param:" + params + " logType:" + logType;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "event_misc";
    }
}
