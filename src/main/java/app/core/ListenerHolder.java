/*
 * Keeps one static Listener for show, click, close and fail events on DownloadTask4 items.
 * hasListener is true only while that field is non-null.
 */
package app.core;

public class ListenerHolder {

    public static Listener listener;

    public static Listener getListener() {
        return listener;
    }

    public static boolean hasListener() {
        return getListener() != null;
    }

    public interface Listener {
        void onClick(DownloadTask4 task);

        void onClose(DownloadTask4 task);

        void onFail(DownloadTask4 task);

        void onShow(DownloadTask4 task);
    }
}
