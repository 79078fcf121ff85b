package app.core;

import org.slf4j.helpers.NOPLogger;

/**
 * NopLoggerFactory is an implementation of {@link LoggerFactory} returning
 * the unique instance of {@link NOPLogger}.
 */
public class NopLoggerFactory implements LoggerFactory {

    /**
     * Return {@link NOPLogger} instance in all cases.
     */
    @Override
    public Logger getLogger(String name) {
        // Every name gets the same shared instance, and anything logged through it is discarded.
        return Logger.of(NOPLogger.NOP_LOGGER);
    }
}
