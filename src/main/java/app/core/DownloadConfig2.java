package app.core;

/**
 * A listener of an app download as its view shows it.
 */
public interface DownloadConfig2 {

    void onIdle();

    void onStart(DownloadRequest request, SettingsStore settings);

    void onProgress(DownloadStatusHolder holder, int percent);

    void onWaiting(DownloadStatusHolder holder, int percent);

    void onPause(DownloadStatusHolder holder);

    void onRetry(DownloadStatusHolder holder);

    void onFailed(DownloadStatusHolder holder);

    void onStatusReady(DownloadStatusHolder holder);

    void onCancel();
}
