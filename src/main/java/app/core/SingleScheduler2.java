/*
 * Scheduler that runs all its work on one ScheduledExecutorService created at construction. Work
 * with a delay of zero or less is submitted at once; other work is scheduled after the delay.
 * Workers share the executor but track their own tasks, so disposing a worker cancels only the
 * tasks it scheduled. A rejected submission goes to the unhandled-error hook, returns an empty
 * disposable and, inside a worker, disposes that worker.
 */
package app.core;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleScheduler2 extends Scheduler {
    /**
     * A pool with zero core threads that the static block shuts down immediately. Nothing in this
     * class submits work to it.
     */
    public static final ScheduledExecutorService SHUTDOWN_EXECUTOR = Executors.newScheduledThreadPool(0);
    /**
     * The priority comes from the rx2.single-priority property, defaulting to 5 and clamped to
     * 1..10; for example, 12 becomes 10 and 0 becomes 1.
     */
    public static final RxThreadFactory THREAD_FACTORY = new RxThreadFactory("RxSingleScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue())), true);
    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

    public static final class SingleWorker extends Scheduler.Worker {
        /**
         * volatile so that a dispose on one thread is seen by schedule calls on other threads.
         */
        public volatile boolean disposed;
        public final ScheduledExecutorService executor;
        public final CompositeDisposable tasks = new CompositeDisposable();

        public SingleWorker(ScheduledExecutorService scheduledExecutorService) {
            this.executor = scheduledExecutorService;
        }

        @Override
        public void dispose() {
            // Once the flag is set, later calls skip disposing the tasks again.
            if (!this.disposed) {
                this.disposed = true;
                this.tasks.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public Disposable schedule2(Runnable action, long delayTime, TimeUnit unit) {
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            // Passing tasks as the parent ties the runnable to this worker, so disposing the
            // worker cancels it.
            ScheduledRunnable run = new ScheduledRunnable(ReactiveHooks.onScheduleRun(action), this.tasks);
            this.tasks.add(run);
            try {
                run.setFuture(delayTime <= 0 ? this.executor.submit((Callable) run) : this.executor.schedule((Callable) run, delayTime, unit));
                return run;
            } catch (RejectedExecutionException ex) {
                // After a rejection the whole worker is disposed, which also cancels its other
                // pending tasks.
                dispose();
                ReactiveHooks.onErrorUnhandled(ex);
                return EmptyDisposable.INSTANCE;
            }
        }
    }

    static {
        SHUTDOWN_EXECUTOR.shutdown();
    }

    public SingleScheduler2() {
        this(THREAD_FACTORY);
    }

    public SingleScheduler2(ThreadFactory threadFactory) {
        this.executor.lazySet(createExecutor(threadFactory));
    }

    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return SchedulerPoolFactory.create(threadFactory);
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new SingleWorker(this.executor.get());
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        // Direct tasks are not tracked by any worker. Disposing the returned task is the only way
        // to cancel one.
        ScheduledDirectTask task = new ScheduledDirectTask(ReactiveHooks.onScheduleRun(run));
        try {
            task.setFuture(delay <= 0 ? this.executor.get().submit(task) : this.executor.get().schedule(task, delay, unit));
            return task;
        } catch (RejectedExecutionException ex) {
            ReactiveHooks.onErrorUnhandled(ex);
            return EmptyDisposable.INSTANCE;
        }
    }
}
