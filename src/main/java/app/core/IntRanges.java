package app.core;

public class IntRanges extends RangesBase {
    public static final IntRange2 until(int i, int i2) {
        // Half-open range, so until(0, 5) covers 0..4. An end of Integer.MIN_VALUE returns the
        // empty range because end - 1 would overflow.
        return i2 <= Integer.MIN_VALUE ? IntRange2.Companion.getEmpty() : new IntRange2(i, i2 - 1);
    }

    /**
     * Returns the larger value: coerceAtLeast(3, 5) is 5.
     */
    public static final int coerceAtLeast(int i, int i2) {
        return i < i2 ? i2 : i;
    }

    public static final int coerceAtMost(int i, int i2) {
        return i > i2 ? i2 : i;
    }
}
