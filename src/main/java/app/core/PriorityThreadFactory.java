/*
 * Creates named threads that set their own Android scheduling priority when they start. The pool
 * factory method and create use background priority.
 */
package app.core;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public static Thread createWithPriority(String threadName, final int threadPriority, Runnable runnable) {
        return new Thread(runnable, "ThreadPriorityFactory-" + threadName) {
            @Override
            public void run() {
                int tp = threadPriority;
                // Clamps the value into the range from foreground to lowest, where a larger number
                // means a lower priority. For example, 25 becomes THREAD_PRIORITY_LOWEST. The
                // priority is set inside run because Process.setThreadPriority(int) affects the
                // calling thread, which here is the new thread.
                if (threadPriority > Process.THREAD_PRIORITY_LOWEST) {
                    tp = Process.THREAD_PRIORITY_LOWEST;
                } else if (threadPriority < Process.THREAD_PRIORITY_FOREGROUND) {
                    tp = Process.THREAD_PRIORITY_FOREGROUND;
                }
                Process.setThreadPriority(tp);
                super.run();
            }
        };
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every pooled thread is named "ThreadPriorityFactory-pool".
        return create("pool", runnable);
    }

    public static Thread create(String threadName, Runnable runnable) {
        return createWithPriority(threadName, Process.THREAD_PRIORITY_BACKGROUND, runnable);
    }
}
