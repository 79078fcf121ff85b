package app.core;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

/**
 * Gives each worker a thread of its own.
 */
public class NewThreadScheduler extends Scheduler {
    public final ThreadFactory threadFactory;

    public NewThreadScheduler() {
        this(new RxThreadFactory("RxNewThreadScheduler", Thread.NORM_PRIORITY, false));
    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Worker createWorker() {
        return new SingleScheduler2.SingleWorker(SchedulerPoolFactory.create(threadFactory));
    }
}
