package app.core;

import android.app.Notification;
import android.content.Context;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The notification listener of an app download: it keeps the download's notification record and
 * shows its progress, completion and failure.
 */
public class DefaultDownloadPolicy implements DownloadCallback2 {

    public final Context context;
    public final int downloadId;
    public final String title;
    public final String savePath;
    public final String fileName;
    public final String extra;
    public final FileSaver fileHandler;

    public DefaultDownloadPolicy(Context context, int downloadId, String title, String savePath, String fileName, String extra) {
        this.context = context;
        this.downloadId = downloadId;
        this.title = title;
        this.savePath = savePath;
        this.fileName = fileName;
        this.extra = extra;
        this.fileHandler = null;
    }

    public DefaultDownloadPolicy(FileSaver fileHandler) {
        this.context = AppContextHolder.getContext();
        this.downloadId = 0;
        this.title = null;
        this.savePath = null;
        this.fileName = null;
        this.extra = null;
        this.fileHandler = fileHandler;
    }

    public final void show(DownloadInfo info, String text, int progress) {
        if (context == null || info == null) {
            return;
        }
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title != null ? title : info.getName())
                .setContentText(text)
                .setProgress(100, progress, false)
                .build();
        DownloadRecordManager.getInstance().showNotification(info.getId(), info.getStatus(), notification);
    }

    @Override
    public void onProgress(DownloadInfo info) {
        int percent = info.getTotalBytes() > 0 ? (int) (info.getCurBytes() * 100 / info.getTotalBytes()) : 0;
        show(info, percent + "%", percent);
    }

    @Override
    public void onSuccess(DownloadInfo info) {
        show(info, "100%", 100);
    }

    @Override
    public void onFailed(DownloadInfo info, BaseException e) {
        show(info, e == null ? "" : e.getErrorMessage(), 0);
    }

    @Override
    public void onCanceled(DownloadInfo info) {
        if (info != null) {
            DownloadRecordManager.getInstance().removeRecord(info.getId());
        }
    }
}
