package app.core;

/**
 * The app's own handling of a click on a download's item.
 */
public interface RetryCallback {

    void onClick(DownloadRequest request, StatusCallback setting, SettingsStore settings);
}
