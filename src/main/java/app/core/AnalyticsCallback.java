/*
 * Declares the analytics hooks a caller implements: startup, sending, scheduling, named events,
 * and page resume and pause records.
 */
package app.core;

import java.util.Map;

public interface AnalyticsCallback {
    boolean onInit();

    void onSend();

    void startSchedule();

    void onEvent(String eventName, Map<String, String> map);

    void onRecordPageResume(String className, Map result);

    void onRecordPagePause(Map result);
}
