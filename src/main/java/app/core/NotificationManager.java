package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;

/**
 * Adds the notification record of an app download that shows its progress.
 */
public class NotificationManager {

    public static final NotificationManager instance = new NotificationManager();

    public static NotificationManager getInstance() {
        return instance;
    }

    public void addNotification(int id, String title) {
        if (DownloadRecordManager.getInstance().getRecord(id) == null) {
            DownloadRecordManager.getInstance().addRecord(new DownloadTaskState(id, title) {
                @Override
                public void onStatusChanged(BaseException exception, boolean alsoNotify) {
                }
            });
        }
    }
}
