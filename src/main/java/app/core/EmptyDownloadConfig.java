package app.core;

/**
 * The listener a controller keeps when the app gave none: it ignores every stage.
 */
public class EmptyDownloadConfig implements DownloadConfig2 {

    @Override
    public void onIdle() {
    }

    @Override
    public void onStart(DownloadRequest request, SettingsStore settings) {
    }

    @Override
    public void onProgress(DownloadStatusHolder holder, int percent) {
    }

    @Override
    public void onWaiting(DownloadStatusHolder holder, int percent) {
    }

    @Override
    public void onPause(DownloadStatusHolder holder) {
    }

    @Override
    public void onRetry(DownloadStatusHolder holder) {
    }

    @Override
    public void onFailed(DownloadStatusHolder holder) {
    }

    @Override
    public void onStatusReady(DownloadStatusHolder holder) {
    }

    @Override
    public void onCancel() {
    }
}
