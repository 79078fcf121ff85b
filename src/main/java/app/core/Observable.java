package app.core;

/**
 * Base of the streams: subscribe passes the observer through the subscribe hook, then to
 * subscribeActual, which each stream writes.
 */
public abstract class Observable<T> implements ObservableSource2<T> {
    @Override
    public final void subscribe(Observer<? super T> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        subscribeActual(ReactiveHooks.onObservableSubscribe(this, observer));
    }

    public abstract void subscribeActual(Observer<? super T> observer);
}
