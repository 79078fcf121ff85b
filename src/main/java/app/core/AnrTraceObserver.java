/*
 * Watches a directory for finished writes of ANR trace files and reports each one to an
 * AnrListener. The listener gets the file's absolute path. After each report, further events are
 * ignored for five seconds: onEvent clears the volatile enabled flag, and a CooldownThread sets it
 * back after sleeping.
 */
package app.core;

import android.os.FileObserver;
import android.os.SystemClock;
import android.text.TextUtils;

public class AnrTraceObserver extends FileObserver {
    public final AnrListener listener;
    /**
     * Volatile because onEvent and the CooldownThread write it from different threads.
     */
    public volatile boolean enabled = true;

    public AnrTraceObserver(AnrListener listener, String path, int mask) {
        super(path, mask);
        if (listener != null && !TextUtils.isEmpty(path)) {
            this.listener = listener;
        } else {
            throw new IllegalArgumentException("params is not right path is null or ANRManager is null");
        }
    }

    @Override
    public void onEvent(int event, String path) {
        // The event must equal CLOSE_WRITE exactly, so an event carrying any other bits is
        // ignored, as is any file name without "trace".
        if (this.enabled && event == FileObserver.CLOSE_WRITE && !TextUtils.isEmpty(path) && path.contains("trace")
                && this.listener != null) {

            // Disabled before notifying, so a second trace write during the cooldown is not
            // reported again.
            this.enabled = false;
            // The event path is relative, and it is always resolved under /data/anr/, whatever
            // directory was passed to the constructor.
            String anrPath = "/data/anr/" + path;
            this.listener.onAnrTrace(200, anrPath, 80);
            new CooldownThread(5000).start();

        }
    }

    public static boolean setEnabled(AnrTraceObserver observer, boolean state) {
        observer.enabled = state;
        return state;
    }

    public final class CooldownThread extends Thread {
        public int delayMillis;

        public CooldownThread(int delayMillis) {
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            SystemClock.sleep(delayMillis);
            setEnabled(AnrTraceObserver.this, true);
        }
    }
}
