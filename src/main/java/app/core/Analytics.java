/*
 * Routes analytics calls through one shared instance to the AnalyticsCallback that setup builds as
 * an AnalyticsImpl. Event, page, send and schedule calls are forwarded only after setup has run
 * and are dropped before that, so setup must come first.
 */
package app.core;

import android.content.Context;

import java.util.Map;

public class Analytics {

    /**
     * The nested class is initialized on first use, so the single Analytics is created by the
     * first getInstance call.
     */
    public static final class InstanceHolder {
        public static final Analytics INSTANCE = new Analytics();

        public static Analytics getInstance() {
            return INSTANCE;
        }
    }

    public static Analytics getInstance() {
        return InstanceHolder.getInstance();
    }

    public AnalyticsCallback analyticsImpl;

    /**
     * Calls the callback directly, so setup must have run before init.
     */
    public void init() {
        analyticsImpl.onInit();
    }

    /**
     * Each call builds a new AnalyticsImpl and replaces the previous one.
     */
    public void setup(Context applicationContext, TrackerCallback trackerCallback) {
        analyticsImpl = new AnalyticsImpl(applicationContext, trackerCallback);
    }

    public void trackEvent(String eventChannel, Map<String, String> eventValues) {
        if (analyticsImpl != null) {
            analyticsImpl.onEvent(eventChannel, eventValues);
        }
    }

    public void recordPageResume(String id, Map params) {
        if (analyticsImpl != null) {
            analyticsImpl.onRecordPageResume(id, params);
        }
    }

    public void recordPagePause(Map params) {
        if (analyticsImpl != null) {
            analyticsImpl.onRecordPagePause(params);
        }
    }

    public void sendData() {
        if (analyticsImpl != null) {
            analyticsImpl.onSend();
        }
    }

    public void startSchedule() {
        if (analyticsImpl != null) {
            analyticsImpl.startSchedule();
        }
    }

}
