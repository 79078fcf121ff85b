package app.core;

/**
 * Told whether a chat message was sent; on success with the message's new id or state.
 */
public interface MessageListener extends BaseCallback {
    default void onSendSuccess(BlockInfo message, int state) {
    }

    default void onSendFailed(BlockInfo message, int code, String error) {
    }
}
