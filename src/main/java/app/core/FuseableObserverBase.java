package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * A stage between an upstream of T and a downstream of R that can fuse its queue with both.
 */
public abstract class FuseableObserverBase<T, R> implements Observer<T>, FusableQueueDisposable<R> {
    public final Observer<? super R> downstream;
    public Disposable upstream;
    public FusableQueueDisposable<T> queue;
    public boolean done;
    public int sourceMode;

    public FuseableObserverBase(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            if (d instanceof FusableQueueDisposable) {
                queue = (FusableQueueDisposable<T>) d;
            }
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ReactiveHooks.onErrorUnhandled(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }

    /**
     * For a failure of this stage's own code: disposes the upstream and signals the error.
     */
    public final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.dispose();
        onError(t);
    }

    /**
     * Passes the fusion request on to the upstream queue, unless it asks not to cross a thread
     * boundary, and keeps the mode granted.
     */
    public final int transitiveFusion(int mode) {
        FusableQueueDisposable<T> qd = queue;
        if (qd != null && (mode & BOUNDARY) == 0) {
            int m = qd.requestFusion(mode);
            if (m != NONE) {
                sourceMode = m;
            }
            return m;
        }
        return NONE;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Items come in through onNext");
    }
}
