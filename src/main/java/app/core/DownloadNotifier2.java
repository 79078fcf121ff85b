package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The app's receiver of the app downloads' events, given to DownloadManager.init.
 */
public interface DownloadNotifier2 {

    void notifyDownloadEvent(DownloadInfo info, BaseException error, int status);
}
