package app.core;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.TimeUnit;

/**
 * All tasks on one thread: a {@link SingleScheduler2} of its own, whose thread is named apart.
 */
public final class SingleScheduler extends Scheduler {
    public final SingleScheduler2 single = new SingleScheduler2(new RxThreadFactory("RxNewSingleScheduler", Thread.NORM_PRIORITY, true));

    @Override
    public Worker createWorker() {
        return single.createWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return single.scheduleDirect(run, delay, unit);
    }
}
