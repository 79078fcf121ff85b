package app.core;

/**
 * Represents a function of seven arguments.
 *
 * @param <P1> the type of the first argument to the function.
 * @param <P2> the type of the second argument to the function.
 * @param <P3> the type of the third argument to the function.
 * @param <P4> the type of the fourth argument to the function.
 * @param <P5> the type of the fifth argument to the function.
 * @param <P6> the type of the sixth argument to the function.
 * @param <P7> the type of the seventh argument to the function.
 * @param <R>  the type of the result of the function.
 */
public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends Function<R> {
}
