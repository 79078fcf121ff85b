/*
 * Holds a list of longs parsed once from a comma-separated string. It returns the entry for a
 * 1-based attempt count, clamped to the list's ends, or 0 when no list could be parsed.
 */
package app.core;

import android.text.TextUtils;

public class RetryIntervals implements ChunkRangeProvider {
    public final long[] intervals;

    public RetryIntervals(String config) {
        this.intervals = this.parseIntervals(config);
    }

    /** Parses a comma-separated list of numbers; returns null when empty or malformed. */
    public final long[] parseIntervals(String config) {
        if (TextUtils.isEmpty(config)) {
            return null;
        } else {
            try {
                // Any part that is not a plain long, including one with spaces such as " 10",
                // makes the whole result null.
                String[] parts = config.split(",");
                if (parts.length == 0) {
                    return null;
                } else {
                    long[] values = new long[parts.length];

                    for (int index = 0; index < parts.length; index = index + 1) {
                        values[index] = Long.parseLong(parts[index]);
                    }
                    return values;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /** Looks up the 1-based entry, clamped to the bounds of the configured list. */
    @Override
    public long getRangeOffset(int count, int total) {
        if (this.intervals != null && this.intervals.length > 0) {
            // With "5,10,20", count 1 gives 5, count 0 or below gives 5, and count 7 gives 20.
            count = count - 1;
            if (count < 0) {
                count = 0;
            }

            long[] values = this.intervals;
            if (count > values.length - 1) {
                count = values.length - 1;
            }

            return values[count];
        } else {
            return 0L;
        }
    }
}
