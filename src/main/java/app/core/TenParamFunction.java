package app.core;

/**
 * A function type with ten parameter types and a result type.
 */
public interface TenParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends FunctionBase<R> {
}
