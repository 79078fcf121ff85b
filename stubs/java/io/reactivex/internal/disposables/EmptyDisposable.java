// Stand-in for RxJava 2's io.reactivex.internal.disposables.EmptyDisposable, typed against
// app.core's Disposable and Observer as app.core's rx copies use it.
package io.reactivex.internal.disposables;

import app.core.Disposable;
import app.core.Observer;

/**
 * A disposable with nothing to dispose, and the signals of a stream that ends at once.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    public static void complete(Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable e, Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
