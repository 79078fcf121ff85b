package app.core;

/**
 * The app's listener of installs, kept by DownloadManager.
 */
public interface InstallListener {
}
