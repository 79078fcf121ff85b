package app.core;

/**
 * Takes a value and may throw.
 */
public interface ErrorConsumer<T> {
    void accept(T t) throws Exception;
}
