/*
 * Callback contract that receives a sequence of values, then completion or an error.
 */
package app.core;

public interface ResultObserver<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(T value);
}
