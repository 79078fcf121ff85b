package app.core;

import android.app.Notification;
import android.content.Context;
import android.util.SparseArray;

/**
 * The notification records of the running downloads, and the notifications they show.
 */
public class DownloadRecordManager {

    public static final DownloadRecordManager instance = new DownloadRecordManager();
    public final SparseArray<DownloadTaskState> records = new SparseArray<>();

    public static DownloadRecordManager getInstance() {
        return instance;
    }

    public void addRecord(DownloadTaskState record) {
        if (record != null) {
            synchronized (records) {
                records.put(record.getTaskId(), record);
            }
        }
    }

    public DownloadTaskState getRecord(int id) {
        synchronized (records) {
            return records.get(id);
        }
    }

    public void removeRecord(int id) {
        synchronized (records) {
            records.remove(id);
        }
        android.app.NotificationManager manager = manager();
        if (manager != null) {
            manager.cancel(id);
        }
    }

    public void removeRecord(long id) {
        removeRecord((int) id);
    }

    /**
     * Shows the notification of a download in the given status.
     */
    public void showNotification(int id, int status, Notification notification) {
        android.app.NotificationManager manager = manager();
        if (manager != null && notification != null) {
            manager.notify(id, notification);
        }
    }

    public static android.app.NotificationManager manager() {
        Context context = DownloadComponents2.getAppContext();
        return context == null ? null : (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
