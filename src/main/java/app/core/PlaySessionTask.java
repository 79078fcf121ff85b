/*
 * A periodic report task that sends a "play_session" event built from the current network status
 * and flushes the log. When the sync state is nonzero it also writes the session JSON through the
 * event writer. isEnabled always returns false.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONObject;

public class PlaySessionTask extends ReportTask {

    public final static long[] intervals = new long[]{60000L};
    public long lastSessionTime;
    public final ConfigProvider config;

    public final EventWriter writer;

    public PlaySessionTask(Context context, ConfigProvider config, EventWriter writer) {
        super(context);
        this.writer = writer;
        this.config = config;
    }

    @Override
    public long getInterval() {
        // The next run is due 60 seconds after the last session write. lastSessionTime starts at
        // 0, which makes the first run due immediately.
        return lastSessionTime + 60000L;
    }

    @Override
    public String getTypeKey() {
        return "p";
    }

    @Override
    public long[] getIntervals() {
        return intervals;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean sendSession() {
        long time = System.currentTimeMillis();
        NetworkStatus status = SessionManager.current();
        if (status != null) {
            Bundle bundle = status.sessionBundle(time, 50000L);
            if (bundle != null) {
                AppLog.onEventV3("play_session", bundle);
                AppLog.flush();
            }
        }

        boolean success = false;
        // success stays false when the sync state is 0 or no session JSON exists. lastSessionTime
        // is updated whatever the writer returns.
        if (config.getSyncState() != 0) {
            JSONObject body = config.getSessionJson();
            if (body != null) {
                success = writer.writeEvent(body);
                lastSessionTime = System.currentTimeMillis();
            } else {
                ErrorLogger.logError(null);
            }
        }
        return success;
    }
}
