/*
 * Holds a batch of logged data and turns it into one JSON payload with a header, an optional
 * launch and terminate record, page views, events and log data. populate fills the parts, toJson
 * assembles them, and toContentValues stores the encrypted string of baseJson() with a timestamp.
 * fromCursor restores only the id, the raw blob and the fail count, and it clears every JSON part.
 * A row read back therefore carries its payload only in rawData. loadJson and parseJson do nothing
 * but log an error.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogPack extends BaseEvent {
    public int launchCount;
    public int failCount;
    public JSONObject header;
    public LaunchRecord launch;
    public PageRecord terminate;
    public JSONArray pages;
    public JSONArray events;
    public JSONArray eventsV3;
    public JSONArray logData;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject pack = new JSONObject();
        pack.put("magic_tag", "ss_app_log");
        pack.put("header", header);
        pack.put("time_sync", TimeSync.value);
        if (launch != null) {
            // The single launch record is wrapped in a one-element array under "launch".
            JSONArray ls = new JSONArray();
            ls.put(launch.baseJson());
            pack.put("launch", ls);
        }
        if (terminate != null) {
            JSONObject te = terminate.baseJson();
            int len = pages == null ? 0 : pages.length();
            JSONArray activites = new JSONArray();
            for (int i = 0; i < len; i++) {
                JSONArray screen = new JSONArray();
                // Each page entry is a JSON string whose "params" value is itself a JSON string,
                // so it is parsed twice. An entry without params gives an empty string, and
                // parsing that throws a JSONException out of toJson.
                JSONObject params = new JSONObject(
                        new JSONObject(pages.optString(i)).optString("params"));
                screen.put(0, params.optString("page_key", ""));
                // The duration in milliseconds is rounded up to whole seconds. 1500 gives
                // (1500+999)/1000 = 2, 1000 gives 1, and 0 gives 0.
                screen.put(1, (params.optInt("duration", 0) + 999) / 1000);
                activites.put(screen);
            }
            // The page list is attached to the terminate record only when at least one page
            // exists.
            if (len > 0)
                te.put("activites", activites);
            JSONArray tes = new JSONArray();
            tes.put(te);
            pack.put("terminate", tes);
        }

        int len1 = events == null ? 0 : events.length();
        if (len1 > 0)
            pack.put("event", events);

        int len2 = pages == null ? 0 : pages.length();
        // With no eventsV3 the pages array is used as is. Otherwise the pages are appended in
        // place to the existing eventsV3 array.
        if (eventsV3 == null) {
            eventsV3 = pages;
        } else if (len2 > 0) {
            for (int i = 0; i < len2; i++)
                eventsV3.put(pages.get(i));
        }
        int len3 = eventsV3 == null ? 0 : eventsV3.length();
        if (len3 > 0)
            pack.put("event_v3", eventsV3);

        int len4 = logData == null ? 0 : logData.length();
        if (len4 > 0) {
            pack.put("log_data", logData);
        }

        // This logs a one-line summary of the counts, printing "la" or "te" when the launch or
        // terminate record is absent.
        ErrorLogger.logMessage("wP {" + (launch == null ? "la" : launch) + ", " + (terminate == null ? "te" : terminate)
                + ", p: " + len2 + ", v1: " + len1 + ", v3: " + len3 + "}" + ", m: " + len4 + "}", null);
        return pack;
    }

    @NonNull
    @Override
    public String getName() {
        return "pack";
    }

    @NonNull
    @Override
    public BaseEvent fromCursor(@NonNull Cursor cursor) {
        // The cursor must list the columns in this order: id at 0, the data blob at 1 and the fail
        // count at 2.
        id = cursor.getLong(0);
        rawData = cursor.getBlob(1);
        failCount = cursor.getInt(2);
        header = null;
        launch = null;
        terminate = null;
        pages = null;
        events = null;
        eventsV3 = null;
        logData = null;
        return this;
    }

    @Override
    public String[] getColumns() {
        // Name and type alternate, which describes four columns: local_time_ms, _data, _fail and
        // _full.
        return new String[]{"local_time_ms", "integer", "_data", "blob", "_fail", "integer", "_full", "integer"};
    }

    @Override
    public void loadJson(@NonNull JSONObject object) {
        ErrorLogger.logError(null);
    }

    @Override
    public BaseEvent parseJson(@NonNull JSONObject object) {
        ErrorLogger.logError(null);
        return null;
    }

    /**
     * The track argument becomes the header. Any argument may be null, and toJson then leaves out
     * that section.
     */
    public void populate(
            long id,
            JSONObject track,
            LaunchRecord launch,
            PageRecord terminate,
            JSONArray pages,
            JSONArray events,
            JSONArray eventsV3, JSONArray logData) {
        this.id = id;
        this.header = track;
        this.launch = launch;
        this.terminate = terminate;
        this.pages = pages;
        this.events = events;
        this.eventsV3 = eventsV3;
        this.logData = logData;
    }

    public byte[] rawData;

    @Override
    public void toContentValues(@NonNull ContentValues cv) {
        cv.put("local_time_ms", System.currentTimeMillis());
        // Only the time and the encrypted payload are written here. _fail and _full are not set by
        // this method.
        cv.put("_data", AppLog.toEncryptByte(baseJson().toString()));
    }


}
