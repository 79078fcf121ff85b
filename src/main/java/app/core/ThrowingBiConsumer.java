/*
 * Takes two arguments and may throw any exception to its caller.
 */
package app.core;

public interface ThrowingBiConsumer<T1, T2> {
   void accept(T1 first, T2 second) throws Exception;
}
