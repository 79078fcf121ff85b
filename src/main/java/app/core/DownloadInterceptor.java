package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * Decides which unfinished downloads start again when the engine comes up: those that were
 * started by one of its processes.
 */
public interface DownloadInterceptor {

    List<String> getProcessNames();

    void resumeTasks(List<DownloadInfo> infos, int reason);
}
