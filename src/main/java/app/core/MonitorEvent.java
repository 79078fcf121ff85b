/*
 * Success-monitor event that stores a name, status, count and rate alongside the BaseEvent fields.
 * It round-trips through a database row (toContentValues, getColumns, fromCursor) and through JSON
 * (fillJson, parseJson). toJsonObject emits only the five monitor fields, while fillJson writes
 * the full record. The column order in getColumns must match the cursor indexes in fromCursor.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorEvent extends BaseEvent {
    public String eventName;
    public int isMonitor;
    public int monitorNum;
    public int monitorRate;
    public String monitorStatus;
    public long date;
    public static String succEventName = "succEvent";

    /**
     * Sets isMonitor to 1, takes the rate from AppLog.getSuccRate() and stamps date with
     * TimeUtils.now(); localTimeMs, teaEventIndex, sessionId and userUniqueId are not set here.
     */
    public MonitorEvent(String eventName, String monitorStatus, int monitorNum) {
        this.isMonitor = 1;
        this.monitorRate = AppLog.getSuccRate();
        this.eventName = eventName;
        this.monitorStatus = monitorStatus;
        this.monitorNum = monitorNum;
        this.date = TimeUtils.now();
    }

    /**
     * Leaves every field at its default, for fromCursor or parseJson to fill.
     */
    public MonitorEvent() {
    }

    @Override
    @NonNull
    public String getEventType() {
        // Static and mutable, so changing succEventName changes the type reported by every
        // instance.
        return succEventName;
    }

    @Override
    public void toContentValues(@NonNull ContentValues contentValues) {
        contentValues.put("local_time_ms", Long.valueOf(this.localTimeMs));
        contentValues.put("tea_event_index", Long.valueOf(this.teaEventIndex));
        contentValues.put("session_id", this.sessionId);
        contentValues.put("user_unique_id", this.userUniqueId);
        contentValues.put("event_name", this.eventName);
        contentValues.put("is_monitor", Integer.valueOf(this.isMonitor));
        contentValues.put("bav_monitor_rate", Integer.valueOf(this.monitorRate));
        contentValues.put("monitor_status", this.monitorStatus);
        contentValues.put("monitor_num", Integer.valueOf(this.monitorNum));
        contentValues.put("date", Long.valueOf(this.date));
    }

    @Override
    @NonNull
    public BaseEvent fromCursor(@NonNull Cursor cursor) {
        // Indexes 0 to 9 follow the pair order of getColumns; adding or moving a column means
        // updating fromCursor, toContentValues, fillJson and parseJson together.
        this.localTimeMs = cursor.getLong(0);
        this.teaEventIndex = cursor.getLong(1);
        this.sessionId = cursor.getString(2);
        this.userUniqueId = cursor.getString(3);
        this.eventName = cursor.getString(4);
        this.isMonitor = cursor.getInt(5);
        this.monitorRate = cursor.getInt(6);
        this.monitorStatus = cursor.getString(7);
        this.monitorNum = cursor.getInt(8);
        this.date = cursor.getLong(9);
        return this;
    }

    @Override
    public String[] getColumns() {
        // Flat name/type pairs: ten columns make twenty strings.
        return new String[]{"local_time_ms", "integer", "tea_event_index", "integer", "session_id", "varchar", "user_unique_id", "varchar", "event_name", "varchar", "is_monitor", "integer", "bav_monitor_rate", "integer", "monitor_status", "varchar", "monitor_num", "integer", "date", "integer"};
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("event_name", this.eventName);
        json.put("is_monitor", this.isMonitor);
        json.put("bav_monitor_rate", this.monitorRate);
        json.put("monitor_status", this.monitorStatus);
        json.put("monitor_num", this.monitorNum);
        return json;
    }

    @Override
    public void fillJson(@NonNull JSONObject json) throws JSONException {
        json.put("local_time_ms", this.localTimeMs);
        json.put("tea_event_index", this.teaEventIndex);
        json.put("session_id", this.sessionId);
        json.put("user_unique_id", this.userUniqueId);
        json.put("event_name", this.eventName);
        json.put("is_monitor", this.isMonitor);
        json.put("bav_monitor_rate", this.monitorRate);
        json.put("monitor_status", this.monitorStatus);
        json.put("monitor_num", this.monitorNum);
        json.put("date", this.date);
    }

    @Override
    public BaseEvent parseJson(@NonNull JSONObject json) {
        // Reverses fillJson: absent numeric fields become 0 and absent string fields become null.
        this.localTimeMs = json.optLong("local_time_ms", 0L);
        this.teaEventIndex = json.optLong("tea_event_index", 0L);
        this.sessionId = json.optString("session_id", null);
        this.userUniqueId = json.optString("user_unique_id", null);
        this.eventName = json.optString("event_name", null);
        this.isMonitor = json.optInt("is_monitor", 0);
        this.monitorRate = json.optInt("bav_monitor_rate", 0);
        this.monitorStatus = json.optString("monitor_status", null);
        this.monitorNum = json.optInt("monitor_num", 0);
        this.date = json.optLong("date", 0L);
        return this;
    }
}
