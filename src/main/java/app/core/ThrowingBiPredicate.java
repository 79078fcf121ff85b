package app.core;

/**
 * A functional interface (callback) that computes a predicate returned a boolean value based
 * on two input values.
 * @param <T1> the first value type
 * @param <T2> the second value type
 */
public interface ThrowingBiPredicate<T1, T2> {
    /**
     * Test the value pair and return a boolean.
     * @param t1 the first value
     * @param t2 the second value
     * @return the boolean result
     * @throws Exception on error
     */
    boolean test(T1 t1, T2 t2) throws Exception;
}
