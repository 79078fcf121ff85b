package app.core;

/**
 * Download statuses that can be retried: failed (-1) and paused (-2).
 */
public class StatusChecker {

    public static boolean isRetryStatus(int status) {
        return status == -1 || status == -2;
    }
}
