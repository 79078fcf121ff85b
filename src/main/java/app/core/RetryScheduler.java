package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Schedules failed downloads to start again after a delay; the app download library hands them to
 * a job through the callback.
 */
public class RetryScheduler {

    public static final RetryScheduler instance = new RetryScheduler();
    public static Callback callback;
    public final List<DownloadInfo> waiting = new ArrayList<>();

    public interface Callback {
        void scheduleRetry(DownloadInfo info, long delay, boolean immediate, int scheduledId);
    }

    public static RetryScheduler getInstance() {
        return instance;
    }

    public static void setCallback(Callback callback) {
        RetryScheduler.callback = callback;
    }

    /**
     * Delay from the download's "retry_schedule" setting, in seconds.
     */
    public void schedule(DownloadInfo info) {
        if (info == null) {
            return;
        }
        synchronized (waiting) {
            waiting.add(info);
        }
        long delay = DownloadSettings.getByTaskId(info.getId()).getInt("retry_schedule", 0) * 1000L;
        if (callback != null) {
            callback.scheduleRetry(info, delay, false, info.getId());
        }
    }

    /**
     * A download started: those waiting may go now, while the network is up.
     */
    public void triggerRetry() {
        List<DownloadInfo> infos;
        synchronized (waiting) {
            infos = new ArrayList<>(waiting);
            waiting.clear();
        }
        if (callback != null) {
            for (DownloadInfo info : infos) {
                callback.scheduleRetry(info, 0, true, info.getId());
            }
        }
    }
}
