package app.core;

/**
 * The app's handler of the app download library's events, set on DownloadManager.
 */
public interface EventHandler {
}
