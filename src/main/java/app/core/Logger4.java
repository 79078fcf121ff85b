package app.core;

/**
 * Logging interface taking a message with format arguments.
 */
public interface Logger4 {
    /**
     * Each method takes a message plus format arguments, and args may be empty.
     */
    void debug(String message, Object... args);
    void info(String message, Object... args);
    void warn(String message, Object... args);
    void error(String message, Object... args);
    void logThrowable(Throwable throwable, String message, Object... args);
}
