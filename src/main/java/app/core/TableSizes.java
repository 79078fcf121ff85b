package app.core;

public final class TableSizes {
    /**
     * The smallest power of two not below the value, e.g. 16 for 9 and for 16.
     */
    public static int capacityFor(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
