package app.core;

/**
 * Runs the tasks of a {@link ReportStore} one after another, off the caller's thread.
 */
public interface ReportDispatcher {
    void post(Runnable task);
}
