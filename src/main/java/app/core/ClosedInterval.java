package app.core;

/**
 * A range between two values, both included: another name for {@link ClosedRange}.
 */
public interface ClosedInterval<T> extends ClosedRange<T> {
}
