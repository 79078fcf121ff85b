package app.core;

/**
 * The app's monitor of a request's task, kept by DownloadRequestBuilder.
 */
public interface TaskMonitor {
}
