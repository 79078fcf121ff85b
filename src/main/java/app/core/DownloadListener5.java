package app.core;

/**
 * Told when the stored downloads start and finish loading.
 */
public interface DownloadListener5 {

    void onSyncStart();

    void onSyncSuccess();
}
