package app.core;

import java.util.concurrent.TimeUnit;

/**
 * How long an operation of a sink may wait; 0 for no limit.
 */
public class Timeout {
    public long timeoutNanos;

    public Timeout timeout(long timeout, TimeUnit unit) {
        timeoutNanos = unit.toNanos(timeout);
        return this;
    }
}
