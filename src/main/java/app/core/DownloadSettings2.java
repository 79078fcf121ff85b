package app.core;

/**
 * The app's settings of the app download library, kept by DownloadManager.
 */
public interface DownloadSettings2 {
}
