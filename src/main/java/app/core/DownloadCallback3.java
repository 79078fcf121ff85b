package app.core;

/**
 * The app's download callback, given to DownloadManager.init.
 */
public interface DownloadCallback3 {
}
