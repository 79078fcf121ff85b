package app.core;

/**
 * Receives the answer to a message a chat client session sent.
 */
public interface ResponseHandler {
}
