package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Whether a download can be opened in a quick app instead of being downloaded.
 */
public class QuickAppHelper {

    public static boolean canOpen(DownloadRequest request) {
        return request != null && request.getQuickAppConfig() != null;
    }

    public static boolean canOpen(DownloadInfo info) {
        return info == null || info.getStatus() != -3;
    }
}
