/*
 * Observer base class that keeps its upstream subscription in an atomic reference, so it can be
 * disposed from any thread and reports disposal by comparing against the helper's disposed marker.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractDisposableObserver<T> implements Observer<T>, Disposable {
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // onStart runs only when setOnce reports that this subscription was stored, so subclass
        // start logic does not run for a rejected second subscription.
        if (DisposableSetter.setOnce(this.upstream, d, getClass())) {
            onStart();
        }
    }

    public abstract void onStart();
}
