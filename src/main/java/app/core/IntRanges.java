/*
 * Integer range helpers: a half-open until range and clamping to a lower or upper bound.
 */
package app.core;

public class IntRanges extends RangesBase {
    public static final IntRange2 until(int start, int end) {
        // until(2, 5) gives 2..4; an end of Integer.MIN_VALUE would underflow when decremented, so
        // it returns the empty range instead.
        return end <= Integer.MIN_VALUE ? IntRange2.Companion.getEmpty() : new IntRange2(start, end - 1);
    }

    public static final int coerceAtLeast(int value, int minimum) {
        return value < minimum ? minimum : value;
    }

    public static final int coerceAtMost(int value, int maximum) {
        return value > maximum ? maximum : value;
    }
}
