package app.core;

/**
 * Receives the text a chat request answered.
 */
public interface ContentCallback extends BaseCallback {
    default void onContent(String content) {
    }
}
