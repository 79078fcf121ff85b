// Stand-in for RxJava 2's io.reactivex.internal.observers.BasicIntQueueDisposable, typed against
// app.core.FusableQueueDisposable as app.core's ObservableObserveOn uses it.
package io.reactivex.internal.observers;

import app.core.FusableQueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of a fusable stage that counts its work in an int; items come in through onNext, never offer.
 */
public abstract class BasicIntQueueDisposable<T> extends AtomicInteger implements FusableQueueDisposable<T> {
    private static final long serialVersionUID = 1L;

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Items come in through onNext");
    }
}
