package app.core;

/**
 * Hands out loggers by name.
 */
public interface LoggerFactory {
    Logger getLogger(String name);
}
