package app.core;

/**
 * Groups of download statuses.
 */
public class StatusUtils {

    /**
     * Prepared, started, connected, progress or retrying (1 to 7), or waiting (8, 11).
     */
    public static boolean isDownloading(int status) {
        return (status >= 1 && status <= 8) || status == 11;
    }

    /**
     * Statuses that end the transfer for now: failed, paused, interrupted, retry waiting.
     */
    public static boolean isPauseStatus(int status) {
        return status < 0 || status == 5 || status == 7;
    }

    public static boolean isRetryStatus(int status) {
        return status == 5 || status == 7;
    }
}
