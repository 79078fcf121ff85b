// Stand-in for RxJava 2's io.reactivex.internal.schedulers.ScheduledDirectTask, an app.core.Disposable
// as app.core's SingleScheduler2 uses it.
package io.reactivex.internal.schedulers;

import app.core.Disposable;
import app.core.ReactiveHooks;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task submitted to an executor; dispose cancels its future. An error it throws goes to
 * ReactiveHooks.onErrorUnhandled.
 */
public final class ScheduledDirectTask extends AtomicReference<Future<?>> implements Callable<Void>, Disposable {
    private static final long serialVersionUID = 1L;
    public final Runnable runnable;
    public volatile boolean disposed;

    public ScheduledDirectTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Void call() {
        try {
            runnable.run();
        } catch (Throwable t) {
            ReactiveHooks.onErrorUnhandled(t);
        }
        return null;
    }

    public void setFuture(Future<?> future) {
        set(future);
        if (disposed) {
            future.cancel(false);
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        Future<?> future = get();
        if (future != null) {
            future.cancel(false);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed || (get() != null && get().isDone());
    }
}
