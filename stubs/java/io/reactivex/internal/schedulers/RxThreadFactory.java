// Stand-in for RxJava 2's io.reactivex.internal.schedulers.RxThreadFactory, as app.core's schedulers
// use it.
package io.reactivex.internal.schedulers;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes daemon threads named prefix-1, prefix-2 ... with the given priority. nonBlocking tells
 * that the threads' tasks must not block.
 */
public final class RxThreadFactory implements ThreadFactory {
    public final String prefix;
    public final int priority;
    public final boolean nonBlocking;
    private final AtomicLong count = new AtomicLong();

    public RxThreadFactory(String prefix, int priority, boolean nonBlocking) {
        this.prefix = prefix;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
        thread.setPriority(priority);
        thread.setDaemon(true);
        return thread;
    }
}
