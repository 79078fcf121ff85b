/*
 * Per-download checks on a DownloadInfo: skip it, start it now, or retry it.
 */
package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * 下载决策过滤器
 */
public interface DownloadFilter {
    boolean shouldSkip(DownloadInfo info);

    boolean canDownloadNow(DownloadInfo info);

    boolean needsRetry(DownloadInfo info);

}
