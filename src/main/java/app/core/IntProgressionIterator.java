package app.core;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
    public final int end;
    public final int step;
    public boolean nextAvailable;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        // Empty when step points away from last, as with first 5, last 1, step 1.
        this.nextAvailable = this.step > 0 ? first <= last : first >= last;
        // Stops at the last value that does not pass last: first 1, last 8, step 3 yields 1, 4,
        // 7.
        this.next = this.nextAvailable ? first : end;
    }

    @Override
    public boolean hasNext() {
        return nextAvailable;
    }

    @Override
    public int nextInt() {
        final int value = this.next;
        // Once the last value is returned, nextAvailable is false and a further call throws.
        if (value == end || (step > 0 ? (long) value + step > end : (long) value + step < end)) {
            if (!nextAvailable) {
                throw new NoSuchElementException();
            }
            nextAvailable = false;
        } else {
            next = value + step;
        }
        return value;
    }
}
