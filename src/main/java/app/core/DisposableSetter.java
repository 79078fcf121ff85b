package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableSetter {
    /**
     * Sets the upstream if none is set yet. Otherwise disposes next and, unless the field was
     * disposed, reports the second subscription of the observer's class as a protocol error.
     */
    public static boolean setOnce(AtomicReference<Disposable> upstream, Disposable next, Class<?> observer) {
        ObjectHelper.requireNonNull(next, "next is null");
        if (!upstream.compareAndSet(null, next)) {
            next.dispose();
            if (upstream.get() != DisposableHelper.DISPOSED) {
                ReactiveHooks.onErrorUnhandled(new IllegalStateException("Disposable already set in " + observer.getName()));
            }
            return false;
        }
        return true;
    }
}
