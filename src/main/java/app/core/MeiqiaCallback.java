package app.core;

/**
 * Told which visitor (track id) the chat session runs under.
 */
public interface MeiqiaCallback extends BaseCallback {
    default void onSessionReady(String trackId) {
    }
}
