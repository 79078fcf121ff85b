package app.core;

/**
 * A value of type T computed on first use.
 */
public interface TypedCallback<T> {
}
