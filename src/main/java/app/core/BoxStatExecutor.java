/*
 * Shared thread pool for background work, created on first use because the JVM initializes the
 * nested Holder class only when it is first accessed.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BoxStatExecutor {
    public final Executor executor;

    public static final class Holder {
        public static final BoxStatExecutor instance = new BoxStatExecutor();

        public static BoxStatExecutor getInstance() {
            return instance;
        }
    }

    public static final BoxStatExecutor getInstance() {
        return Holder.getInstance();
    }

    public Executor getExecutor() {
        return this.executor;
    }

    public BoxStatExecutor() {
        NamedThreadFactory2 threadFactory = new NamedThreadFactory2("box-stat-thread-pool", 10);
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
        // The deque is unbounded, and ThreadPoolExecutor starts threads beyond its core size only
        // when the queue refuses a task, so once 4 threads are busy extra tasks wait in the queue.
        this.executor = new ThreadPoolExecutor(4, 6, 4, TimeUnit.SECONDS, queue, threadFactory);
    }
}
