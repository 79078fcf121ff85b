/*
 * Receives a Subscription, then each emitted item, and then an error or completion signal.
 */
package app.core;

public interface RxObserver<T> {
    void onSubscribe(Subscription disposable);

    void onNext(T object);

    void onError(Throwable error);

    void onComplete();
}
