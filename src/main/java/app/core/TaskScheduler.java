package app.core;

import android.os.Handler;

/**
 * Runs tasks on the {@link BackgroundThread}.
 */
public class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(long delayMs, Runnable task) {
        BackgroundThread.getHandler().postDelayed(task, delayMs);
    }

    /** Runs task after delayMs, then every periodMs, times times in all. */
    public void scheduleRepeating(long delayMs, final Runnable task, final int times, final long periodMs) {
        final Handler handler = BackgroundThread.getHandler();
        handler.postDelayed(new Runnable() {
            int left = times;

            @Override
            public void run() {
                task.run();
                if (--left > 0) {
                    handler.postDelayed(this, periodMs);
                }
            }
        }, delayMs);
    }
}
