package app.core;

/**
 * The setter of a mutable property whose value type is V.
 */
public interface ValueSetter<V> {
}
