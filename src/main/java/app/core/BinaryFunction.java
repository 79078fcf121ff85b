package app.core;

/**
 * A function type with two parameters.
 */
public interface BinaryFunction<P1, P2, R> extends Function<R> {
}
