package app.core;

import android.os.Handler;

/**
 * Runs work on the background looper, now or after a delay.
 */
public class BackgroundTaskRunner {

    public static final BackgroundTaskRunner instance = new BackgroundTaskRunner();
    public final Handler handler = new Handler(BackgroundLooper.getLooper());

    public static BackgroundTaskRunner getInstance() {
        return instance;
    }

    public void runDelayed(Runnable task, int delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Runs the task now on the background thread, or on the calling thread when immediate.
     */
    public void execute(Runnable task, boolean immediate) {
        if (immediate) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public void execute(Runnable task) {
        execute(task, false);
    }
}
