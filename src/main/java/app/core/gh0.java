package app.core;

/**
 * A publisher of T values that a flow is built from.
 */
public interface gh0<T> {
}
