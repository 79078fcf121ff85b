// Stand-in for RxJava 2's io.reactivex.internal.schedulers.ScheduledRunnable, typed against
// app.core.Disposable and the app.core.CompositeDisposable of a worker, as SingleScheduler2 uses it.
package io.reactivex.internal.schedulers;

import app.core.CompositeDisposable;
import app.core.Disposable;
import app.core.ReactiveHooks;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A worker's task: it leaves the worker's set when it has run or is disposed; dispose cancels its
 * future. An error it throws goes to ReactiveHooks.onErrorUnhandled.
 */
public final class ScheduledRunnable extends AtomicReference<Future<?>> implements Runnable, Callable<Object>, Disposable {
    private static final long serialVersionUID = 1L;
    public final Runnable actual;
    public final CompositeDisposable parent;
    public volatile boolean disposed;
    public volatile boolean done;

    public ScheduledRunnable(Runnable actual, CompositeDisposable parent) {
        this.actual = actual;
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            if (!disposed) {
                actual.run();
            }
        } catch (Throwable t) {
            ReactiveHooks.onErrorUnhandled(t);
        } finally {
            done = true;
            parent.delete(this);
        }
    }

    @Override
    public Object call() {
        run();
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
        parent.delete(this);
    }

    @Override
    public boolean isDisposed() {
        return disposed || done;
    }
}
