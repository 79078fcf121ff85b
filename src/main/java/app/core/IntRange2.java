/*
 * Models a closed run of ints with step 1 on top of Kotlin's IntProgression, and reports its ends
 * through ClosedRange. A range is empty when first exceeds last, and the companion hands out one
 * shared empty range, 1..0.
 */
package app.core;

import kotlin.ranges.IntProgression;

/**
 * A range of values of type `Int`.
 */
public final class IntRange2 extends IntProgression implements ClosedRange<Integer> {

  public static final IntRange2.Companion Companion;
  private static final IntRange2 EMPTY;

  @Override
  public Integer getEndInclusive() {
    return getLast();
  }

  @Override
  public Integer getStart() {
    return getFirst();
  }

  @Override
  public boolean equals(Object other) {
    // Any two empty ranges are equal, so 5..2 equals 1..0; otherwise both ends must match.
    return (other instanceof IntRange2)
        && (isEmpty() && ((IntRange2) other).isEmpty()
        || getFirst() == ((IntRange2) other).getFirst() && getLast() == ((IntRange2) other).getLast());
  }

  @Override
  public int hashCode() {
    // All empty ranges hash to -1, which keeps hashing in step with equals; 2..5 gives 31*2+5 =
    // 67.
    return isEmpty() ? -1 : 31 * getFirst() + getLast();
  }

  public boolean isEmpty() {
    return getFirst() > getLast();
  }

  @Override
  public String toString() {
    return getFirst() + ".." + getLast();
  }

  public IntRange2(int start, int endInclusive) {
    super(start, endInclusive, 1);
  }

  public static final class Companion {
    public final IntRange2 getEmpty() {
      return IntRange2.EMPTY;
    }

    private Companion() {
    }
  }

  static {
    Companion = new IntRange2.Companion();
    EMPTY = new IntRange2(1, 0);
  }

}
