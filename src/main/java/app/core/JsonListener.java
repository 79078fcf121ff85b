package app.core;

/**
 * Told when a chat report has gone through.
 */
public interface JsonListener extends BaseCallback {
    default void onSuccess() {
    }
}
