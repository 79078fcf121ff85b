// Stand-in for RxJava 2's io.reactivex.internal.util.NotificationLite, typed against app.core's
// Disposable and Observer as app.core's rx copies use it.
package io.reactivex.internal.util;

import app.core.Disposable;
import app.core.Observer;

/**
 * Stream signals as plain objects, to be queued: a value stands for itself, the others are wrapped.
 */
public enum NotificationLite {
    COMPLETE;

    static final class ErrorNotification {
        final Throwable error;

        ErrorNotification(Throwable error) {
            this.error = error;
        }
    }

    static final class DisposableNotification {
        final Disposable upstream;

        DisposableNotification(Disposable upstream) {
            this.upstream = upstream;
        }
    }

    public static <T> Object next(T value) {
        return value;
    }

    public static Object complete() {
        return COMPLETE;
    }

    public static Object error(Throwable e) {
        return new ErrorNotification(e);
    }

    public static Object disposable(Disposable d) {
        return new DisposableNotification(d);
    }

    /**
     * Signals the queued object to the observer; true when it ended the stream.
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean acceptFull(Object o, Observer<? super T> observer) {
        if (o == COMPLETE) {
            observer.onComplete();
            return true;
        }
        if (o instanceof ErrorNotification) {
            observer.onError(((ErrorNotification) o).error);
            return true;
        }
        if (o instanceof DisposableNotification) {
            observer.onSubscribe(((DisposableNotification) o).upstream);
            return false;
        }
        observer.onNext((T) o);
        return false;
    }
}
