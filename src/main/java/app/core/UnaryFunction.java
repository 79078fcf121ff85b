/*
 * A one-argument function from P1 to R that is also a ResultHolder of R.
 */
package app.core;

public interface UnaryFunction<P1, R> extends ResultHolder<R> {

    R invoke(P1 p0);
}
