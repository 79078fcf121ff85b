package app.core;

/**
 * A range between two values, both included.
 */
public interface ClosedRange<T> {
    T getStart();

    T getEndInclusive();
}
