/*
 * Lazily starts one shared HandlerThread and a Handler bound to its looper, for posting background
 * work.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * HandlerThread 默认线程
 */
public class BackgroundThread {
    public volatile static HandlerThread thread;
    public volatile static Handler handler;

    /**
     * 获取默认线程
     * @return HandlerThread
     */
    public static HandlerThread getThread() {
        if (thread == null) {
            synchronized (BackgroundThread.class) {
                if (thread == null) {
                    HandlerThread t = new HandlerThread("default_npth_thread");
                    t.start();
                    // The handler is assigned before the thread is published, so a caller that
                    // sees a non-null thread also finds the handler set.
                    handler = new Handler(t.getLooper());
                    thread = t;
                }
            }
        }
        return thread;
    }

    public static Handler getHandler() {
        // A null handler means the thread was never started, so getThread creates both.
        if(handler== null){
            getThread();
        }
        return handler;
    }
}
