package app.core;

/**
 * Told of the crash reports a {@link BaseCrashReporter} makes.
 */
public interface ReportListener {
}
