package app.core;

import android.content.Context;

import com.lannevel.stat.boxtracker.model.DataBlock;

import java.util.Map;

/**
 * The tracker behind Analytics. Events and page entries and exits are stored in the boxlog
 * database in the order they come; sending hands what is stored to the app's TrackerCallback on a
 * box-stat thread, at each tick of the schedule or when asked.
 */
public class AnalyticsImpl implements AnalyticsCallback, TickCallback {
    public static final long SEND_INTERVAL_MS = 60 * 1000;
    public static final String PAGE_START = "page_start";
    public static final String PAGE_END = "page_end";

    public final Context context;
    public final TrackerCallback trackerCallback;
    public final TimeTickScheduler scheduler = new TimeTickScheduler(this);

    public AnalyticsImpl(Context context, TrackerCallback trackerCallback) {
        this.context = context;
        this.trackerCallback = trackerCallback;
    }

    @Override
    public boolean onInit() {
        DatabaseHelper2.getInstance().createTables();
        return true;
    }

    @Override
    public void onSend() {
        TaskExecutor.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                DataBlock dataBlock = EventTracker.buildDataBlock();
                if (dataBlock != null && !dataBlock.getEventIds().isEmpty() && trackerCallback != null) {
                    trackerCallback.onSendData(dataBlock);
                }
            }
        });
    }

    @Override
    public void startSchedule() {
        scheduler.start(SEND_INTERVAL_MS);
    }

    @Override
    public void onTick() {
        onSend();
    }

    @Override
    public void onEvent(String eventName, Map<String, String> map) {
        PageTracker.trackEvent(eventName, map);
    }

    @Override
    public void onRecordPageResume(String className, Map result) {
        PageTracker.startPage(context, className, PAGE_START, result);
    }

    @Override
    public void onRecordPagePause(Map result) {
        PageTracker.trackEvent(PAGE_END, result);
    }
}
