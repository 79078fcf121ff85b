/*
 * Reads a monotonic clock in whole milliseconds. toMillis truncates, so the returned double never
 * has a fractional part, and only differences between calls are meaningful.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class TimeUtil {

    public static double nowMillis() {
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
    }
}
