/*
 * Adapts an ObservableSource2 to Observable by forwarding each subscriber straight to the source.
 */
package app.core;

public final class WrappedObservable<T> extends Observable<T> {
    public final ObservableSource2<T> source;

    public WrappedObservable(ObservableSource2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(observer);
    }
}
