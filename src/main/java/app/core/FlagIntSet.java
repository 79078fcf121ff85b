/*
 * Stores up to ten ints by slot, with a bit mask recording which slots were set, so a stored zero
 * differs from an unset slot. The named getters return a slot only when its bit is set, else a
 * fallback.
 */
package app.core;

import java.util.Arrays;

public final class FlagIntSet {
    public int mask;
    public final int[] values = new int[10];

    public FlagIntSet set(int idx, int v) {
        if (idx < 0 || idx >= values.length) return this;
        mask |= (1 << idx);
        values[idx] = v;
        return this;
    }

    // 清空所有设置
    public void clear() {
        mask = 0;
        Arrays.fill(values, 0);
    }

    public int get(int idx) {
        // Reads the array without checking the mask, so an unset slot gives 0 and an index outside
        // 0..9 throws.
        return values[idx];
    }

    public int getSecondOrMinusOne() {
        if ((mask & (1 << 1)) != 0) return values[1];
        return -1;
    }

    public int getSeventhOrDefault() {
        return  (mask & (1 << 7)) != 0 ? values[7] : 0xFFFF;

    }

    public int getFifthOrDefault(int defaultValue) {
        return (mask & (1 << 5)) != 0 ? values[5] : defaultValue;
    }

    public int getFourthOrDefault(int defaultValue) {
        return (mask & (1 << 4)) != 0 ? values[4] : defaultValue;
    }

    public boolean has(int idx) {
        return (mask & (1 << idx)) != 0;
    }

    public void copyFrom(FlagIntSet other) {
        // Only slots set in other are copied; slots unset there keep their current value here.
        for (int i = 0; i < 10; i++) {
            if (other.has(i)) {
                set(i, other.get(i));
            }
        }
    }

    public int count() {
        return Integer.bitCount(mask);
    }
}
