/*
 * Builds a Kotlin Pair from two values, keeping them in order.
 */
package app.core;

import kotlin.Pair;

public final class PairFactory {

    public static final <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }
}
