package app.core;

/**
 * Receives a stream's signals: first onSubscribe with the means to stop it, then any number of
 * onNext, then at most one of onError or onComplete.
 */
public interface Observer<T> {
    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
