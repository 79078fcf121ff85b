package app.core;

import com.ss.android.socialbase.downloader.constants.g;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.List;

/**
 * What DownloadProxy asks of the engine, answered through DownloadManager2 and the provider of the
 * task's process.
 */
public class DownloadTaskDispatcher {

    public static final DownloadTaskDispatcher instance = new DownloadTaskDispatcher();

    /**
     * Whether a download completed.
     */
    public static class Result {
        public final DownloadInfo info;

        public Result(DownloadInfo info) {
            this.info = info;
        }

        public boolean isSuccessful() {
            return info != null && info.getStatus() == -3;
        }
    }

    public static DownloadTaskDispatcher getInstance() {
        return instance;
    }

    public Provider provider(int id) {
        Provider provider = DownloadManager2.getInstance().getHandlerById(id);
        return provider != null ? provider : ProviderHolder.getProvider(false);
    }

    public DownloadNotifier getNotifier(int id) {
        return provider(id).getNotifier(id);
    }

    public boolean hasTask(int id) {
        return provider(id).hasTask(id);
    }

    public void pause(int id, boolean removeNewTask) {
        provider(id).pauseTask(id);
    }

    public void restart(int id, boolean byUser) {
        provider(id).restartTask(id);
    }

    public DownloadInfo getDownloadInfo(int id) {
        return provider(id).getDownloadInfo(id);
    }

    public ConnectionFactory getTaskHandler(int id) {
        return provider(id).getConnectionFactory(id);
    }

    public DownloadInfo findDownloadInfo(String url, String name) {
        return DownloadManager2.getInstance().findDownloadInfo(url, name);
    }

    public List<DownloadInfo> getDownloadInfosByName(String name) {
        return DownloadManager2.getInstance().queryByName(name);
    }

    public List<DownloadInfo> getDownloadInfosByUrl(String url) {
        return DownloadManager2.getInstance().queryByUrl(url);
    }

    public List<DownloadInfo> getDownloadInfosByTag(String tag) {
        return DownloadManager2.getInstance().queryByTitle(tag);
    }

    public List<DownloadInfo> getDownloadInfosByFilter(String filter) {
        return DownloadManager2.getInstance().getDownloadInfoList(filter);
    }

    public int getStatus(int id) {
        return provider(id).getStatus(id);
    }

    public Result getResult(int id) {
        return new Result(getDownloadInfo(id));
    }

    public void addGlobalListener(DownloadListener5 listener) {
        DownloadManager2.getInstance().handleEvent(listener);
    }

    public boolean delete(int id) {
        DownloadInfo info = getDownloadInfo(id);
        return DownloadManager2.getInstance().deleteDownload(info);
    }

    public boolean checkFileExists(DownloadInfo info) {
        return info != null && info.getTargetFilePath() != null && new File(info.getTargetFilePath()).exists();
    }

    public void cancel(int id) {
        provider(id).cancelTask(id);
    }

    public void cancelAll() {
        ProviderHolder.getProvider(false).cancelAll();
    }

    public void retry(int id) {
        provider(id).restartTask(id);
    }

    public void resume(int id) {
        provider(id).resumeTask(id);
    }

    public void pauseTasks(List<String> urls) {
        DownloadManager2.getInstance().pauseByUrls(urls);
    }

    public void resumeTasks(List<String> urls) {
        AbsDownloadEngine engine = DownloadComponents2.getFileStore();
        if (engine != null) {
            engine.resumeTasksByUrls(urls);
        }
    }

    /**
     * Removes the listeners of the group from the task.
     */
    public void clearTaskListener(int id, DownloadCallback2 listener, g type, boolean wifiRequired) {
        provider(id).retryTask(id, listener == null ? 0 : listener.hashCode(), listener, type, wifiRequired);
    }

    public void setTaskListener(int id, DownloadCallback2 listener, g type, boolean notifyIfFinished) {
        provider(id).startTask(id, listener == null ? 0 : listener.hashCode(), listener, type, notifyIfFinished);
    }

    public void setFilteredTaskListener(int id, DownloadCallback2 listener, g type, boolean notifyIfFinished, boolean replay) {
        provider(id).dispatchTask(id, listener == null ? 0 : listener.hashCode(), listener, type, notifyIfFinished, replay);
    }
}
