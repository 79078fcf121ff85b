// Stand-in for RxJava 2's io.reactivex.internal.disposables.DisposableHelper, typed against
// app.core.Disposable as app.core's rx copies use it (the real one takes io.reactivex types).
package io.reactivex.internal.disposables;

import app.core.Disposable;
import app.core.ReactiveHooks;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Atomic handling of a field that holds the upstream disposable; DISPOSED marks it disposed.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    public static boolean isDisposed(Disposable d) {
        return d == DISPOSED;
    }

    /**
     * Sets d if the field is empty; otherwise disposes d and, unless the field was disposed,
     * reports the second subscription.
     */
    public static boolean setOnce(AtomicReference<Disposable> field, Disposable d) {
        if (d == null) {
            throw new NullPointerException("d is null");
        }
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            if (field.get() != DISPOSED) {
                reportDisposableSet();
            }
            return false;
        }
        return true;
    }

    /**
     * Puts d in place of what the field holds, without disposing that; a disposed field disposes d.
     */
    public static boolean replace(AtomicReference<Disposable> field, Disposable d) {
        for (;;) {
            Disposable current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, d)) {
                return true;
            }
        }
    }

    /**
     * Marks the field disposed and disposes what it held; false when it was disposed already.
     */
    public static boolean dispose(AtomicReference<Disposable> field) {
        Disposable current = field.getAndSet(DISPOSED);
        if (current == DISPOSED) {
            return false;
        }
        if (current != null) {
            current.dispose();
        }
        return true;
    }

    /**
     * Whether next may become the upstream: it must be given and none may be set yet.
     */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            ReactiveHooks.onErrorUnhandled(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            reportDisposableSet();
            return false;
        }
        return true;
    }

    public static void reportDisposableSet() {
        ReactiveHooks.onErrorUnhandled(new IllegalStateException("Disposable already set!"));
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
