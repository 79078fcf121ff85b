/*
 * Runs download starters on a shared pool and lets a starter that is still queued be skipped
 * before it runs. submit wraps each starter in a TaskRunnable and hands it to the pool; expire
 * walks the pool's waiting queue and flags the matching wrapper, so its run returns without
 * starting. The singleton lives in SingletonHolder, whose class initialization also registers a
 * StartupTask as the router's primary listener the first time getInstance is called.
 */
package app.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class LauncherTaskManager {

    public final TaskExecutor executor;

    public LauncherTaskManager() {
        executor = new TaskExecutor();
    }

    public static LauncherTaskManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public synchronized void submit(DownloadTask2.Starter starter) {
        executor.enqueue(starter);
    }

    /**
     * A starter that waits in the pool's queue skips its start when it comes up.
     */
    public synchronized void expire(DownloadTask2.Starter starter) {
        // Only entries still waiting in the queue are seen; a starter already taken by a worker
        // thread keeps running. Matching relies on TaskRunnable.equals treating its own starter as
        // equal.
        for (Runnable runnable : executor.queue) {
            if (runnable.equals(starter)) {
                ((TaskRunnable) runnable).cancelled = true;
            }
        }
    }

    public static class TaskRunnable implements Runnable {

        public final DownloadTask2.Starter starter;

        public boolean cancelled;

        public TaskRunnable(DownloadTask2.Starter starter) {
            this.starter = starter;
            this.cancelled = false;
        }

        @Override
        public boolean equals(Object obj) {
            // Besides identity, a wrapper equals the exact starter instance it holds, which is how
            // expire finds it from the starter alone.
            return super.equals(obj) || obj == starter;
        }

        @Override
        public void run() {
            // Set by expire while the wrapper is queued; the flag is checked once, just before
            // starting.
            if (cancelled) {
                return;
            }
            starter.start();
        }

    }

    public static class SingletonHolder {

        public static final LauncherTaskManager instance = new LauncherTaskManager();

        static {
            // Runs once, when SingletonHolder is first loaded, so the listener is registered on
            // the first getInstance call and not by the constructor.
            DownloadMessageRouter.getInstance().setPrimaryListener(new StartupTask());
        }

        public static LauncherTaskManager getInstance() {
            return instance;
        }

    }

    public static class TaskExecutor {

        public ThreadPoolExecutor pool;
        public LinkedBlockingQueue<Runnable> queue;

        public TaskExecutor() {
            initPool();
        }

        public void enqueue(DownloadTask2.Starter starter) {
            pool.execute(new LauncherTaskManager.TaskRunnable(starter));
        }

        public final void initPool() {
            // Kept in a field so expire can scan the runnables still waiting in it.
            queue = new LinkedBlockingQueue<>();
            pool = ThreadFactories.createPool(3, queue, "LauncherTask");
        }


    }

}
