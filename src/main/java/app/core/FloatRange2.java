/*
 * A float range whose equals and hashCode treat every empty range as one value and otherwise
 * compare both bounds.
 */
package app.core;

public final class FloatRange2 implements ClosedRange {

    public float start, endInclusive;

    // 对这个getter方法进行重写了
    @Override
    public Float getEndInclusive() {
        return endInclusive;
    }

    // 对这个getter方法进行重写了
    @Override
    public Float getStart() {
        return start;
    }

    /**
     * True when start exceeds endInclusive or either bound is NaN, since every comparison with NaN
     * is false.
     */
    public boolean isInvalidRange() {
        return !(start <= endInclusive);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof FloatRange2) {
            return this.isInvalidRange() && ((FloatRange2) other).isInvalidRange() ||
                    start == ((FloatRange2) other).start && endInclusive == ((FloatRange2) other).endInclusive;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // All empty ranges hash to -1, which matches equals treating them as equal.
        return this.isInvalidRange() ? -1 :
                31 * Float.hashCode(start) + Float.hashCode(endInclusive);
    }

    @Override
    public String toString() {
        return start + ".." + endInclusive;
    }

}
