/*
 * Turns download lifecycle callbacks into updates on per-download records. Records are kept in the
 * DownloadRecordManager singleton and looked up by DownloadInfo.getId(); when none exists, the
 * subclass's createRecord() supplies one. Most callbacks first call the base listener, then pass a
 * fixed status code to recordResult. onSuccess also calls recordNewDownload, and onCompleted goes
 * through recordCompletedDownload instead. All three record methods do nothing for null info or
 * when isShowNotification() is false.
 */
package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class DownloadRecordListener extends BaseDownloadListener implements DownloadInfoListener {

    /**
     * Supplies a fresh record whenever the manager has no record for the id. All three record
     * methods below fall back to it.
     */
    public abstract DownloadTaskState createRecord();

    @Override
    public void onCompleted(DownloadInfo downloadInfo) {
        super.onCompleted(downloadInfo);
        // Completion is checked against getStatus() inside recordCompletedDownload, not passed as
        // a fixed code like the other callbacks.
        recordCompletedDownload(downloadInfo);
    }

    @Override
    public void onSkipped(DownloadInfo downloadInfo) {
        super.onSkipped(downloadInfo);
        // Status -3 is the only code for which recordResult stores total bytes as downloaded
        // bytes.
        recordResult(-3, downloadInfo, null, false);
    }

    @Override
    public void onStarted(DownloadInfo downloadInfo) {
        super.onStarted(downloadInfo);
        recordResult(-2, downloadInfo, null, false);
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo, BaseException e) {
        super.onFailed(downloadInfo, e);
        recordResult(-1, downloadInfo, e, false);
    }

    @Override
    public void onSuccess(DownloadInfo downloadInfo) {
        super.onSuccess(downloadInfo);
        // recordNewDownload runs first so that the manager either holds a new record for this id
        // or has rebound the existing one before recordResult looks it up. deleteRecord is true
        // here, as it is for status 11.
        recordNewDownload(downloadInfo);
        recordResult(1, downloadInfo, null, true);
    }

    @Override
    public void onCanceled(DownloadInfo downloadInfo) {
        recordResult(11, downloadInfo, null, true);
    }

    @Override
    public void onPaused(DownloadInfo downloadInfo) {
        super.onPaused(downloadInfo);
        recordResult(2, downloadInfo, null, false);
    }

    /**
     * Ignored for null info, when isShowNotification() is false, or for status 4. Status 4 is handled only by
     * recordCompletedDownload. A record created here is not added to the manager.
     */
    public final void recordResult(int status, DownloadInfo downloadInfo, BaseException e, boolean deleteRecord) {
        if (downloadInfo == null) {
            return;
        }
        if (!downloadInfo.isShowNotification()) {
            return;
        }
        if (status == 4) {
            return;
        }

        int id = downloadInfo.getId();

        // Uses the manager's record when one exists for the id; otherwise a createRecord() result
        // receives the byte counts and status.
        DownloadTaskState record = DownloadRecordManager.getInstance().getRecord(id);
        if (record == null) {
            record = createRecord();
        }
        record.setTotalBytes(downloadInfo.getTotalBytes());
        // Example with total 1000 and current 400: status -3 stores 1000 of 1000, and every other
        // accepted status stores 400 of 1000.
        if (status == -3) {
            record.setDownloadedBytes(downloadInfo.getTotalBytes());
        } else {
            record.setDownloadedBytes(downloadInfo.getCurBytes());
        }
        // e is non-null only on the onFailed path. deleteRecord is true only for statuses 1 and
        // 11.
        record.updateStatus(status, e, deleteRecord);
    }

    public final void recordNewDownload(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        if (!downloadInfo.isShowNotification()) {
            return;
        }

        int id = downloadInfo.getId();

        DownloadTaskState record = DownloadRecordManager.getInstance().getRecord(id);
        // An existing record is refreshed with the latest info through bindInfo and is not
        // replaced.
        if (record != null) {
            record.bindInfo(downloadInfo);
            return;
        }
        record = createRecord();
        // Only here is a created record added to the manager, so later lookups by this id return
        // it.
        DownloadRecordManager.getInstance().addRecord(record);
    }

    public final void recordCompletedDownload(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        if (!downloadInfo.isShowNotification()) {
            return;
        }

        // Only a status of 4 from getStatus() is recorded as completed.
        if (downloadInfo.getStatus() != 4) {
            return;
        }

        int id = downloadInfo.getId();
        DownloadTaskState record = DownloadRecordManager.getInstance().getRecord(id);
        if (record == null) {
            record = createRecord();
        }
        // Passes current and total bytes together, so the record can show both at completion.
        record.markCompleted(downloadInfo.getCurBytes(), downloadInfo.getTotalBytes());
    }
}
