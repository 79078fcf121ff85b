package app.core;

/**
 * A stream of T values that an {@link Observer} subscribes to.
 */
public interface ObservableSource2<T> {
    void subscribe(Observer<? super T> observer);
}
