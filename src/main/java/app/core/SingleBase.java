package app.core;

/**
 * Base of the single-value streams.
 */
public abstract class SingleBase<T> implements SingleSource<T> {
}
