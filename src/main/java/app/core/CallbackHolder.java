package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Receives the download engine's error reports.
 */
public interface CallbackHolder {

    void onReport(DownloadInfo info, BaseException error, int status);
}
