package app.core;

/**
 * Represents a 4-arity function that receives four values and returns a result.
 *
 * @param <P1> the type of the first value
 * @param <P2> the type of the second value
 * @param <P3> the type of the third value
 * @param <P4> the type of the fourth value
 * @param <R> the result type
 */
public interface Function4<P1, P2, P3, P4, R> extends Function<R> {

    /**
     * Calculate a value based on the input values.
     * @param a the first value
     * @param b the second value
     * @param c the third value
     * @param d the fourth value
     * @return the result value
     */
    R invoke(P1 a, P2 b, P3 c, P4 d);
}
