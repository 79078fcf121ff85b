package app.core;

/**
 * A recorded logging call (see {@link LogEvent}).
 */
public interface LogEventSink {
}
