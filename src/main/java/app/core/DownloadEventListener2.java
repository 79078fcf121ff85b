/*
 * Forwards download events to EventReporter2 after resolving the download id to a DownloadInfo and
 * then to the matching DownloadTaskInfo. An event is dropped if either lookup finds nothing.
 * Result events tagged "install_view_result" are reported with a JSON built from extra, to which
 * download fields and the model id are added.
 */
package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONObject;

public class DownloadEventListener2 implements DefaultListener {
    @Override
    public void onEvent(int downloadId, String tag, JSONObject extra) {
        DownloadProxy proxy = DownloadProxy.getInstance(AppContextHolder.getContext()) ;
        DownloadInfo downloadInfo = proxy.getDownloadInfo(downloadId);
        // Ids that the proxy cannot resolve stop here, and nothing is reported.
        if (downloadInfo == null) return;

        DownloadTaskManager taskManager = DownloadTaskManager.getInstance();
        DownloadTaskInfo downloadTaskInfo = taskManager.findDownload(downloadInfo);
        // A download with no matching task entry is also not reported.
        if (downloadTaskInfo == null) return;

        EventReporter2 reporter = EventReporter2.getInstance();
        reporter.sendEvent(tag, extra, downloadTaskInfo);

    }

    @Override
    public void onEventResult(int downloadId, String tag, JSONObject extra) {
        DownloadProxy proxy = DownloadProxy.getInstance(AppContextHolder.getContext()) ;
        DownloadInfo downloadInfo = proxy.getDownloadInfo(downloadId);
        if (downloadInfo == null) return;
        DownloadTaskManager taskManager = DownloadTaskManager.getInstance();
        DownloadTaskInfo downloadTaskInfo = taskManager.findDownload(downloadInfo);
        if (downloadTaskInfo == null) return;
        if ("install_view_result".equals(tag)) {
            // The enriched object replaces extra only for this tag. All other tags pass extra
            // through as received.
            JSONObject cloneJson = JsonUtils2.copyJson(extra);
            DownloadInfoHelper.fillDownloadInfo(cloneJson, downloadInfo);
            JsonUtils2.safePut(cloneJson, "model_id", downloadTaskInfo.getModelId());
            extra = cloneJson;
        }
        EventReporter2 reporter = EventReporter2.getInstance();
        reporter.sendEventResult(tag, extra, downloadTaskInfo);
    }

}
