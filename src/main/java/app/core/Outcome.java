/*
 * Immutable holder of an error, a data value and an extra value; the bus argument is not stored.
 */
package app.core;

public final class Outcome {
    public final Throwable error;
    public final Object data;
    public final Object extra;
    public Outcome(EventBus bus,Throwable error, Object data,Object extra) {
        this.error = error;
        this.data = data;
        this.extra = extra;
    }
}
