package app.core;

/**
 * Told when a chat client session has finished its work.
 */
public interface CompletionListener extends BaseCallback {
}
