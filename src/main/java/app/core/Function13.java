/*
 * Marker for a twelve-parameter function returning R; adds nothing to Function.
 */
package app.core;

public interface Function13<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> extends Function<R> {
}
