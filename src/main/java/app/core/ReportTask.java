package app.core;

import android.content.Context;

import org.json.JSONException;

/**
 * A job of the app log that runs when due and is retried after failures. Each step has several
 * names and a step's first name falls back on the next, so a subclass overrides whichever name it
 * uses: when the next run is due (getTimeout, getInterval, getNextReportTime, getMaxBytes), the
 * waits between retries (getEventTypes, getIntervals, getRetryIntervals), the work
 * (shouldReport, sendSession, reportSession, checkRangeSupport), whether it needs the network
 * (isSupported, isEnabled) and its name (getCategory, getTypeKey, getTag).
 */
public abstract class ReportTask {
    public static final long[] NO_RETRY = new long[0];

    public final Context context;

    public ReportTask(Context context) {
        this.context = context;
    }

    public long getTimeout() {
        return getInterval();
    }

    public long getInterval() {
        return getNextReportTime();
    }

    public long getNextReportTime() {
        return getMaxBytes();
    }

    public long getMaxBytes() {
        return 0L;
    }

    public long[] getEventTypes() {
        return getIntervals();
    }

    public long[] getIntervals() {
        return getRetryIntervals();
    }

    public long[] getRetryIntervals() {
        return NO_RETRY;
    }

    public boolean shouldReport() throws JSONException {
        return sendSession();
    }

    public boolean sendSession() throws JSONException {
        return reportSession();
    }

    public boolean reportSession() throws JSONException {
        return checkRangeSupport();
    }

    public boolean checkRangeSupport() {
        return false;
    }

    public boolean isSupported() {
        return isEnabled();
    }

    public boolean isEnabled() {
        return false;
    }

    public String getCategory() {
        return getTypeKey();
    }

    public String getTypeKey() {
        return getTag();
    }

    public String getTag() {
        return getClass().getSimpleName();
    }
}
