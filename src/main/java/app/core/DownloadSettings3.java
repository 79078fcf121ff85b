package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The app's receiver of the engine's task events (an event code and its detail).
 */
public interface DownloadSettings3 {

    void onEvent(DownloadInfo info, int event, int detail);
}
