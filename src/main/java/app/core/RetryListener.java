package app.core;

/**
 * Told of the visitor the chat server made or found.
 */
public interface RetryListener extends BaseCallback {
    default void onVisitorCreated(boolean created, String browserId, String trackId, String visitId,
                                  String deviceInfo, String referrer, String searchQuery) {
    }
}
