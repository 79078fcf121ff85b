/*
 * Stores elements in an open-addressing hash set with linear probing: they live directly in the
 * table, and an empty slot ends every probe chain. add puts a value in the first free slot at or
 * after its hashed position and doubles the table through resize once size reaches threshold.
 * remove deletes through backShift, which slides later chain members back into the hole instead of
 * leaving markers. Null cannot be stored, because null marks a free slot and hashCode is called on
 * the value.
 */
package app.core;

public final class OpenHashSet<T> {
    public final float loadFactor;
    public int mask;
    public int size;
    public int threshold;
    public T[] table;

    public OpenHashSet() {
        this(16, 0.75f);
    }

    public OpenHashSet(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        initialCapacity = TableSizes.capacityFor(initialCapacity);
        // hash & mask works as a slot index only because capacity minus one has all low bits set
        // for a power-of-two capacity.
        this.mask = initialCapacity - 1;
        // With capacity 16 and load factor 0.75 the threshold is 12, so the add that brings size
        // to 12 triggers a resize.
        this.threshold = (int) (loadFactor * ((float) initialCapacity));
        this.table = (T[]) new Object[initialCapacity];
    }

    public boolean add(T value) {
        Object probed;
        T[] tb = this.table;
        int m = this.mask;
        // Only the low bits of the scrambled hash pick the starting slot; collisions continue at
        // the next slot and wrap around through the mask.
        int pos = hash(value.hashCode()) & m;
        T curr = tb[pos];
        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }
            do {
                pos = (pos + 1) & m;
                probed = tb[pos];
                if (probed == null) {
                    break;
                }
            } while (!probed.equals(value));
            // the probe stopped on an equal element, not on a free slot
            if (probed != null) {
                return false;
            }
        }
        tb[pos] = value;
        int sz = this.size + 1;
        this.size = sz;
        // Growing before the table fills keeps free slots available as long as the load factor is
        // below 1, and the probe loops need a free slot to stop.
        if (sz >= this.threshold) {
            resize();
        }
        return true;
    }

    public Object[] getTable() {
        return table;
    }

    public void resize() {
        Object k;
        Object[] data = this.table;
        int n = data.length;
        int newN = n << 1;
        int m = newN - 1;
        Object[] newTable = new Object[newN];
        int remaining = this.size;
        // Walks the old slots from the top down and re-inserts exactly size non-null elements; no
        // equality checks are needed because the elements are already distinct.
        while (remaining != 0) {
            int nextRemaining = remaining - 1;
            do {
                n--;
                k = data[n];
            } while (k == null);
            int pos = hash(k.hashCode()) & m;
            if (newTable[pos] != null) {
                do {
                    pos = (pos + 1) & m;
                } while (newTable[pos] != null);
            }
            newTable[pos] = k;
            remaining = nextRemaining;
        }
        this.mask = m;
        this.threshold = (int) (((float) newN) * this.loadFactor);
        this.table = (T[]) newTable;
    }

    public boolean backShift(int pos, T[] tb, int mask) {
        // size drops first because the caller has already located the element; the method always
        // returns true.
        this.size--;
        while (true) {
            int posp = (pos + 1) & mask;
            while (true) {
                T curr = tb[posp];
                if (curr == null) {
                    tb[pos] = null;
                    return true;
                }
                int slot = hash(curr.hashCode()) & mask;
                // curr moves into the hole only if its home slot does not lie cyclically in (pos,
                // posp]; moving it otherwise would place it before its home and make it
                // unreachable. With mask 7, pos 6 and posp 1, an element homed at 7 stays, while
                // one homed at 3 moves to 6.
                if (pos <= posp ? pos >= slot || slot > posp : pos >= slot && slot > posp) {
                    tb[pos] = curr;
                    pos = posp;
                    break;
                } else {
                    posp = (posp + 1) & mask;
                }
            }
        }
    }

    public boolean remove(T value) {
        Object probed;
        T[] tb = this.table;
        int m = this.mask;
        int pos = hash(value.hashCode()) & m;
        T curr = tb[pos];
        if (curr == null) {
            return false;
        }
        if (curr.equals(value)) {
            return backShift(pos, tb, m);
        }
        do {
            pos = (pos + 1) & m;
            probed = tb[pos];
            if (probed == null) {
                return false;
            }
        } while (!probed.equals(value));
        return backShift(pos, tb, m);
    }

    /**
     * Scrambles a hash code with the golden-ratio multiplier.
     */
    public static int hash(int id) {
        id *= 0x9e3779b9;
        // Folding the high half into the low half makes the masked slot index depend on all bits
        // of the multiplied code.
        return id ^ (id >>> 16);
    }
}
