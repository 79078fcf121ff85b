package app.core;

/**
 * Receives string messages.
 */
public interface LogSink {
    /**
     * Each call passes one message; the sink decides where it goes.
     */
    public void write(String message);
}
