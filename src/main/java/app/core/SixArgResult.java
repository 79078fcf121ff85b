/*
 * Adds no members; it declares six parameter types alongside ResultHolder's result type R.
 */
package app.core;

public interface SixArgResult<P1, P2, P3, P4, P5, P6, R> extends ResultHolder<R> {
}
