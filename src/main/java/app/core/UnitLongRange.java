/*
 * Represents a closed range of longs with step 1, built on LongProgressionBase. A start greater
 * than the end makes the range empty.
 */
package app.core;

public final class UnitLongRange extends LongProgressionBase implements ClosedInterval<Long> {
    static {
        new UnitLongRange(1L, 0L);
    }

    public UnitLongRange(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }

    @Override
    public Long getEndInclusive() {
        return Long.valueOf(getLast());
    }

    @Override
    public Long getStart() {
        return Long.valueOf(getFirst());
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof UnitLongRange) {
            // All empty ranges are equal whatever their bounds, so 5..3 equals 10..1; other ranges
            // must match on both first and last.
            return isEmpty() && ((UnitLongRange) other).isEmpty() || (getFirst() == ((LongProgressionBase) other).getFirst() && getLast() == ((LongProgressionBase) other).getLast());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every empty range returns -1, which keeps hashCode consistent with equals. Other ranges
        // combine the folded 32-bit halves of both bounds.
        if (isEmpty()) {
            return -1;
        }
        return (31 * ((int) (getFirst() ^ (getFirst() >>> 32)))) + ((int) (getLast() ^ (getLast() >>> 32)));
    }

    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        // The bounds are printed even for an empty range, for example "5..3".
        return getFirst() + ".." + getLast();
    }

}
