package app.core;

/**
 * Checks the disk before a download: true when count bytes fit, else the failure action runs.
 */
public interface LocalTaskCallback {

    boolean dispatch(long count, long warningThreshold, LocalAction onFailure);
}
