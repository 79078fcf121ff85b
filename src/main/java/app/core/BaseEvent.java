package app.core;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record of the app log, kept in its table and sent as JSON. The fields here are common to all
 * records; a subclass adds its own under one of the names each step has: a step's first name
 * falls back on the next, so a subclass overrides whichever name it uses.
 */
public class BaseEvent {
    public long id;
    public long localTimeMs;
    public long teaEventIndex;
    public String sessionId;
    public String userUniqueId;

    public BaseEvent() {
        localTimeMs = TimeUtils.now();
    }

    /** Column names and SQL types, in pairs, in the order fromCursor reads them. */
    public String[] getColumns() {
        return new String[]{"local_time_ms", "integer", "tea_event_index", "integer", "session_id", "varchar", "user_unique_id", "varchar"};
    }

    @NonNull
    public BaseEvent fromCursor(@NonNull Cursor cursor) {
        localTimeMs = cursor.getLong(0);
        teaEventIndex = cursor.getLong(1);
        sessionId = cursor.getString(2);
        userUniqueId = cursor.getString(3);
        return this;
    }

    public void toContentValues(@NonNull ContentValues values) {
        values.put("local_time_ms", localTimeMs);
        values.put("tea_event_index", teaEventIndex);
        values.put("session_id", sessionId);
        values.put("user_unique_id", userUniqueId);
    }

    /** The table: getEventType, getEventName, getName. */
    @NonNull
    public String getEventType() {
        return getEventName();
    }

    @NonNull
    public String getEventName() {
        return getName();
    }

    @NonNull
    public String getName() {
        return getClass().getSimpleName();
    }

    /** The body sent: toJson, toJsonObject. */
    public JSONObject toJson() throws JSONException {
        return toJsonObject();
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("local_time_ms", localTimeMs);
        json.put("tea_event_index", teaEventIndex);
        json.put("session_id", sessionId);
        json.put("user_unique_id", userUniqueId);
        return json;
    }

    /** The body sent, or null when it cannot be built. */
    public final JSONObject baseJson() {
        try {
            return toJson();
        } catch (JSONException e) {
            ErrorLogger.error(e);
            return null;
        }
    }

    /** Writing every field to json, to hand the record on: fillJson, putToJson, loadJson. */
    public void fillJson(@NonNull JSONObject json) throws JSONException {
        putToJson(json);
    }

    public void putToJson(@NonNull JSONObject json) throws JSONException {
        loadJson(json);
    }

    public void loadJson(@NonNull JSONObject json) throws JSONException {
        json.put("local_time_ms", localTimeMs);
        json.put("tea_event_index", teaEventIndex);
        json.put("session_id", sessionId);
        json.put("user_unique_id", userUniqueId);
    }

    /** Reading what fillJson wrote: parseJson, fromJson. */
    public BaseEvent parseJson(@NonNull JSONObject json) {
        return fromJson(json);
    }

    public BaseEvent fromJson(@NonNull JSONObject json) {
        localTimeMs = json.optLong("local_time_ms", 0L);
        teaEventIndex = json.optLong("tea_event_index", 0L);
        sessionId = json.optString("session_id", null);
        userUniqueId = json.optString("user_unique_id", null);
        return this;
    }

    public String describe() {
        return "sid:" + sessionId;
    }

    @Override
    public String toString() {
        return getName() + ", " + describe();
    }
}
