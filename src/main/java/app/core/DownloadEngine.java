package app.core;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The app's handler of an app download's events, given to a DownloadRequestBuilder.
 */
public interface DownloadEngine {

    void onEvent(int event, String message, int status, String extra);

    void onPackageEvent(int event, String packageName, String message, String result);

    void onContextEvent(Context context, String message);

    void onDownloadInfoEvent(DownloadInfo info);

    boolean shouldIntercept(boolean network);

    String getEngineIdentifier();
}
