package app.core;

/**
 * A download's state as its runnable reports it.
 */
public class DownloadState {
}
