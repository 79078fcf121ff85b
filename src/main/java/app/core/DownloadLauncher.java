package app.core;

/**
 * Starts an app download through the download manager.
 */
public class DownloadLauncher {

    /**
     * The download id, or 0 when the task is not enabled.
     */
    public static int enqueue(TaskConfig config, boolean enabled, DownloadRequestBuilder builder) {
        if (!enabled || builder == null) {
            return 0;
        }
        return DownloadManager.getInstance().addDownloadTask(builder);
    }

    /**
     * Requests of type 2 download without the app download UI.
     */
    public static boolean isDirectMode(DownloadRequest request) {
        return request != null && request.getType() == 2;
    }

    /**
     * Requests of policy mode 1 are downloaded quietly.
     */
    public static boolean isQuietMode(DownloadRequest request) {
        return request != null && request.getPolicyMode() == 1;
    }

    public static boolean isFallbackAllowed(int policy) {
        return policy != 0;
    }
}
