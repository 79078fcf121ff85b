package app.core;

import java.util.List;

/**
 * Receives a list of chat messages.
 */
public interface MessageListCallback extends BaseCallback {
    default void onMessagesLoaded(List<BlockInfo> messages) {
    }
}
