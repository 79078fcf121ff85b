/*
 * Provides a static report hook that takes a download's info, its total bytes, the URL and the
 * file name, and does nothing with them.
 */
package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class
DownloadReporter {
    public static void report(DownloadInfo downloadInfo,long totalBytes,String url,String fileName) {

    }
}
