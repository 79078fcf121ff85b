package app.core;

import java.util.List;

/**
 * The chat client's callbacks: each is told of a failure with a code and a message. Every event
 * has an empty default, so a listener answers only the events it cares for; the other names are
 * those under which NoOpListener answers the same events.
 */
public interface BaseCallback {
    default void onFailure(int code, String message) {
    }

    default void onCode(int code, String message) {
    }

    default void onLabel(String label) {
    }

    default void onItems(List<BlockInfo> items) {
    }

    default void onItemFailed(BlockInfo block, int code, String message) {
    }

    default void onItemIndex(BlockInfo block, int index) {
    }

    default void onIndex(int index) {
    }

    default void onTaskEvent(Agent agent, String event, List<BlockInfo> followers) {
    }

    default void onSettingsChanged(boolean created, String browserId, String trackId, String visitId,
                                   String deviceInfo, String referrer, String searchQuery) {
    }
}
