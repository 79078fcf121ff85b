package app.core;

/**
 * A source of at most one value.
 */
public interface MaybeSource<T> {
}
