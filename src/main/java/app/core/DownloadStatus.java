package app.core;

/**
 * Status bytes of a filedownloader task (see StatusCheck): negative ones end the task.
 */
public class DownloadStatus {

    public static boolean isFinished(int status) {
        return StatusCheck.isNegative(status);
    }
}
