package app.core;

/**
 * The app's listener of the app download tasks, set on DownloadManager.
 */
public interface TaskListener {
}
