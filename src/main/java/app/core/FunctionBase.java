package app.core;

/**
 * A function type that tells its arity: another name for {@link ArityFunction}.
 */
public interface FunctionBase<R> extends ArityFunction<R> {
}
