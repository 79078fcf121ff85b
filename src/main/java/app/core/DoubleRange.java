/*
 * A closed range of doubles that counts as empty when start exceeds end or either bound is NaN.
 * All empty ranges equal one another and hash to -1.
 */
package app.core;

public final class DoubleRange implements ClosedRange<Double> {

    public double start;

    public double end;

    public boolean isEmpty() {
        // Written as a negation so that a NaN bound makes the range empty, because every
        // comparison with NaN is false.
        return !(start <= end);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DoubleRange) {
            // Bounds are compared only when the two ranges are not both empty.
            if (!(this.isEmpty() && ((DoubleRange) obj).isEmpty())) {
                return start == ((DoubleRange) obj).start && end == ((DoubleRange) obj).end;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (this.isEmpty()) {
            return -1;
        } else {
            return Double.valueOf(this.start).hashCode() * 31 + Double.valueOf(this.end).hashCode();
        }
    }

    @Override
    public String toString() {
        return start + ".." + end;
    }

    @Override
    public Double getEndInclusive() {
        return end;
    }

    @Override
    public Double getStart() {
        return start;
    }
}
