// Stand-in for RxJava 2's io.reactivex.internal.disposables.SequentialDisposable, typed against
// app.core.Disposable as app.core's rx copies use it.
package io.reactivex.internal.disposables;

import app.core.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one disposable at a time: replace swaps in the next, dispose disposes the current one and
 * every later one.
 */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {
    private static final long serialVersionUID = 1L;

    public boolean replace(Disposable next) {
        return DisposableHelper.replace(this, next);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
