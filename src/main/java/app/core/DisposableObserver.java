/*
 * Observer contract inherited from BaseObserver, plus a way to ask whether the observer has been
 * disposed.
 */
package app.core;

public interface DisposableObserver<T> extends BaseObserver<T> {

    boolean isDisposed();
}
