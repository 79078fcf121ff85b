package app.core;

/**
 * Told how far a chat transfer has got.
 */
public interface ProgressListener extends BaseCallback {
    default void onProgress(int progress) {
    }
}
