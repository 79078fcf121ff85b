package app.core;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * One background thread with a looper, shared by the engine's helpers.
 */
public class BackgroundLooper {

    public static HandlerThread thread;

    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("DownloaderBackground");
            thread.start();
        }
        return thread.getLooper();
    }
}
