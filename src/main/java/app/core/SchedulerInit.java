package app.core;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

/**
 * The scheduler that runs each task on the calling thread, after its delay; streams observed on it
 * skip the hand-over to another thread.
 */
public final class SchedulerInit extends Scheduler {
    private static final SchedulerInit INSTANCE = new SchedulerInit();

    public static SchedulerInit init() {
        return INSTANCE;
    }

    @Override
    public Worker createWorker() {
        return new Worker() {
            volatile boolean disposed;

            @Override
            public Disposable schedule2(Runnable run, long delay, TimeUnit unit) {
                try {
                    unit.sleep(delay);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return EmptyDisposable.INSTANCE;
                }
                if (!disposed) {
                    ReactiveHooks.onScheduleRun(run).run();
                }
                return EmptyDisposable.INSTANCE;
            }

            @Override
            public void dispose() {
                disposed = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
    }
}
