package app.core;

/**
 * The animation, of key type K and value type A, that a {@link ValueHolder} is attached to.
 */
public interface RequestListener<K, A> {
}
