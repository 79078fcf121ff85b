package app.core;

/**
 * A function type with three parameters.
 */
public interface TriFunction<P1, P2, P3, R> extends Function<R> {
}
