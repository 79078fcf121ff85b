package app.core;

/**
 * A function of one argument that may throw.
 */
public interface OneArgFunction<T, R> {
    R apply(T t) throws Exception;
}
