package app.core;

/**
 * Told when a chat request has gone through, or why not.
 */
public interface DownloadCallback6 extends BaseCallback {
    default void onSuccess() {
    }

    default void onProgressInfo(int code, String message) {
    }
}
