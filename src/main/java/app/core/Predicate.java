package app.core;

/**
 * A test of one value that may throw.
 */
public interface Predicate<T> {
    boolean test(T t) throws Exception;
}
