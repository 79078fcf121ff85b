package app.core;

/**
 * Groups of download statuses, as the caches see them.
 */
public class DownloadStates {

    public static boolean isActive(int status) {
        return StatusUtils.isDownloading(status);
    }

    public static boolean isRetryable(int status) {
        return status == -1 || status == -7 || status == 5 || status == 7;
    }
}
