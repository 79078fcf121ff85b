package app.core;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

/**
 * An iterator over a progression of values of type `Char`.
 */
public final class CharProgression extends CharIterator {

	/**
	 * The last character in the progression.
	 */
	public final int end;
	/** The step of the progression. */
	public final int step;

	/**
	 * Creates an iterator over the characters within the specified bounds.
	 *
	 * @param start first character in the progression
	 * @param endInclusive last character in the progression
	 * @param step the step for the progression
	 */
	public CharProgression(char start, char endInclusive, int step) {
		this.step = step;
		this.end = (int) endInclusive;
		// An empty range (start past end for the step's sign) begins with hasMore false.
		this.hasMore = step > 0? Intrinsics.compare(start, endInclusive) <= 0 : Intrinsics.compare(start, endInclusive) >= 0;
		// When empty, next is parked on end so the first nextChar reaches the end check and
		// throws.
		this.next = this.hasMore? start : this.end;
	}

	public int next;
	public boolean hasMore;

	@Override
	public boolean hasNext() {
		return hasMore;
	}

	@Override
	public char nextChar() {
		int value = next;
		// Stops at the last value that does not pass end; e.g. 'a' to 'f' by 2 yields a, c, e.
		if (value == end || (step > 0 ? (long) value + step > end : (long) value + step < end)) {
			if (!hasMore) throw new NoSuchElementException();
			hasMore = false;
		}
		else {
			next += step;
		}
		return ((char)value);
	}

}
