package app.core;

/**
 * A disk check that is also told the result of enqueuing the download.
 */
public interface TaskResultListener extends LocalTaskCallback {
}
