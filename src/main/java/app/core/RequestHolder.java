package app.core;

/**
 * A suspended computation that resumes with a T.
 */
public interface RequestHolder<T> {
}
