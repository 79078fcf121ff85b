package app.core;

/**
 * What a download's listeners are told: the percent, and the cleared status.
 */
public class StatusMessages {

    public static void resetStatus(DownloadStatusHolder holder) {
        if (holder != null) {
            holder.status = 0;
        }
    }

    /**
     * The percent to show for the download: within 0 and 100.
     */
    public static int buildMessage(int downloadId, int progress) {
        return Math.max(0, Math.min(100, progress));
    }
}
