package app.core;

import android.os.Handler;

/**
 * A task run on a handler: first after delay, then again whenever it schedules itself.
 */
public abstract class HandlerTask implements Runnable {
    public final Handler handler;
    public final long delay;
    public final long period;

    public HandlerTask(Handler handler, long delay, long period) {
        this.handler = handler;
        this.delay = delay;
        this.period = period;
    }

    public long getInterval() {
        return period;
    }

    public void start() {
        schedule(delay);
    }

    public void schedule(long delayMs) {
        handler.postDelayed(this, delayMs);
    }
}
