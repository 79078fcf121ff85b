/*
 * Yields the longs from first toward last, moving by step, and ends at the last value that does
 * not pass last. An empty range starts with hasMore false and nextValue equal to end, so nextLong
 * throws at once.
 */
package app.core;

import java.util.NoSuchElementException;

public final class LongRangeIterator extends LongIteratorBase {
    public final long end;
    public final long step;
    public boolean hasMore;
    public long nextValue;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        this.hasMore = step > 0L?first <= last:first >= last;
        this.nextValue = this.hasMore?first:last;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public long nextLong() {
        long value = this.nextValue;
        // A value is the last one when it equals end or when its unsigned gap to end is smaller
        // than the step. For example, 1 to 10 with step 4 yields 1, 5, 9, and at 9 the gap is 1.
        if(value == this.end || (this.step > 0L ? Long.compareUnsigned(this.end - value, this.step) < 0 : Long.compareUnsigned(value - this.end, -this.step) < 0)) {
            if(!this.hasMore) {
                throw new NoSuchElementException();
            }

            this.hasMore = false;
        } else {
            this.nextValue += this.step;
        }

        return value;
    }
}
