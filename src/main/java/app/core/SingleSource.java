package app.core;

/**
 * A source of exactly one value or an error.
 */
public interface SingleSource<T> {
}
