package app.core;

/**
 * A source of T values; its subclasses say how it is subscribed to.
 */
public interface ObservableSource<T> {
}
