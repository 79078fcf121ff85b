package app.core;

/**
 * Receives what the app log reports about itself (see {@link ReportConfig#setReporter}).
 */
public interface Reporter {
}
