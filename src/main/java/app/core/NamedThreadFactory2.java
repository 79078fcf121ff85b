/*
 * Names each thread prefix-N, where N counts up from 0 within each factory. Each thread sets its
 * own Android priority as it starts.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory2 implements ThreadFactory {

    public final AtomicInteger threadCounter = new AtomicInteger();
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory2(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, namePrefix + "-" + threadCounter.getAndIncrement()){
            @Override public void run() {
                // setThreadPriority acts on the calling thread, so it runs here inside the new
                // thread rather than in newThread, which runs on the caller's thread.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        };
    }
}
