package app.core;

/**
 * Takes the signals of a stream: another name for {@link ResultObserver}.
 */
public interface BaseObserver<T> extends ResultObserver<T> {
}
