/*
 * Runs a callback repeatedly on the main thread at a set interval, with each tick posting the next
 * after recomputing the delay. start records the interval, removes this scheduler's pending tick
 * and posts a new one. The handler then calls the callback, refreshes the delay and posts again,
 * so ticks continue until cancel. During hour 23 the delay is cut so that a tick lands shortly
 * after midnight.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Time;

import com.lannevel.stat.boxtracker.constants.StaticsConfig;

public class TimeTickScheduler {

    public static final boolean debug = StaticsConfig.DEBUG;
    /**
     * Each thread gets its own Handler, but all of them are bound to the main looper, so
     * handleMessage always runs on the main thread.
     */
    public static final ThreadLocal<Handler> handlerHolder = new ThreadLocal<Handler>() {
        @Override
        public Handler initialValue() {
            return new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            TimeTickScheduler scheduler = (TimeTickScheduler) msg.obj;
                            if (scheduler != null) {
                                scheduler.notifyTick();
                                refreshDelay(scheduler);
                                dispatchTick(scheduler);
                            }
                            break;
                    }
                }
            };
        }
    };
    public TickCallback callback;
    public long intervalMillis;
    public long remainingDelay;

    public TimeTickScheduler(TickCallback callback) {
        this.callback = callback;
    }

    public static void refreshDelay(TimeTickScheduler scheduler) {
        scheduler.updateDelay();
    }

    public static void dispatchTick(TimeTickScheduler scheduler) {
        scheduler.postTick();
    }

    public final void updateDelay() {
        Time time = new Time();
        time.setToNow();
        int hour = time.hour;
        int minute = time.minute;
        // In the last hour of the day, shorten the delay so the next tick fires just after midnight
        if (hour == 23) {
            // For example, at 23:50 t = 60000 × (61 − 50) = 660000 ms, which is 11 minutes and
            // lands at about 00:01.
            long t = 1000 * 60 * (61 - minute);
            // This only ever shortens the delay; a delay already below t is kept.
            if (t < remainingDelay) {
                remainingDelay = t;
            }
        } else if (remainingDelay != intervalMillis) {
            remainingDelay = intervalMillis;
        }
    }

    public final void postTick() {
        Message message = handlerHolder.get().obtainMessage(1, this);
        handlerHolder.get().sendMessageDelayed(message, remainingDelay);
    }

    public void start(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        remainingDelay = intervalMillis;
        updateDelay();
        // Removing any pending tick before posting keeps repeated start calls from running two
        // chains of ticks.
        cancel();
        postTick();
    }

    public void notifyTick() {
        callback.onTick();
    }

    public void cancel() {
        // Removes only this scheduler's pending tick on this thread's handler.
        handlerHolder.get().removeMessages(1, this);
    }
}
