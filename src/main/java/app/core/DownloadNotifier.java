package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Receives a download's notification events: its status changes, its permission and channel
 * questions. The names the tree's notifiers implement lead to the one the engine calls.
 */
public interface DownloadNotifier {

    default void notifyStatus(int event, DownloadInfo info, String message, String result) {
        onNotify(event, info, message, result);
    }

    default void onNotify(int event, DownloadInfo info, String message, String result) {
        onNotificationEvent(event, info, message, result);
    }

    default void onNotificationEvent(int event, DownloadInfo info, String message, String result) {
    }

    default boolean requestPermission(boolean network) {
        return interceptEvent(network);
    }

    default boolean interceptEvent(boolean network) {
        return false;
    }

    default String getChannelId() {
        return getIdentifier();
    }

    default String getIdentifier() {
        return null;
    }
}
