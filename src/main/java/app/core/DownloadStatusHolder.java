package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The status of an app download as its listeners see it.
 */
public class DownloadStatusHolder {

    public int status;
    public DownloadInfo downloadInfo;

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        if (downloadInfo != null) {
            status = downloadInfo.getStatus();
        }
    }
}
