/*
 * Exposes one shared entry point for the download engine: a lazily created singleton whose
 * instance methods mostly forward, by download id, URL, name, tag or filter, to the shared
 * DownloadTaskDispatcher, while configuration and settings go through DownloadComponents. Static
 * getInstance and initOrUpdate both lock DownloadProxy.class, so creating the instance and
 * applying configuration cannot interleave. Besides the singleton, the only state held here is the
 * download directory string, which getDownloadDir turns into a directory on disk when it is
 * requested.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.constants.g;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.List;

public class DownloadProxy {
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully constructed instance
     * once another thread has published it.
     */
    public volatile static DownloadProxy sInstance;
    /**
     * Stays null until setDownloadDir receives a non-empty path.
     */
    public String downloadDir;//下载目录

    public DownloadProxy() {
    }

    public static DownloadProxy getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadProxy.class) {
                if (sInstance == null) {
                    // The context is handed to DownloadComponents only on the call that creates
                    // the instance; later calls ignore their context argument.
                    DownloadComponents.setContext(context);
                    sInstance = new DownloadProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * With no instance yet, the config builds one; otherwise the config is applied if nothing is
     * configured, and replaces an existing configuration only when update is true.
     */
    public synchronized static void initOrUpdate(DownloadConfig config, boolean update) {
        if (config == null) {
            return;
        }
        if (sInstance == null) {
            sInstance = config.createInstance();
        } else {
            if (DownloadComponents.isConfigured()) {
                if (update) {
                    DownloadComponents.updateConfig(config);
                }
            } else {
                DownloadComponents.applyConfig(config);
            }

        }
    }

    public synchronized static void init(DownloadConfig config) {
        // Passing false means a second init never overrides an earlier configuration.
        initOrUpdate(config, false);
    }

    public DownloadProxy(DownloadConfig config) {
        DownloadComponents.applyConfig(config);
    }

    public static DownloadTaskBuilder newBuilder(Context context) {
        // Called only for its side effect of creating the singleton and registering the context
        // before a builder is handed out.
        DownloadProxy.getInstance(context);
        return new DownloadTaskBuilder();
    }


    /**
     * 设置下载目录
     *
     * @param downloadDir 保存位置
     */
    public void setDownloadDir(String downloadDir) {
        // Null or empty paths are ignored, so the previous directory is kept.
        if (!TextUtils.isEmpty(downloadDir)) {
            this.downloadDir = downloadDir;

        }
    }

    public DownloadNotifier getTask(int id) {
        return DownloadTaskDispatcher.getInstance().getNotifier(id);
    }

    /**
     * 是否存在该任务
     */
    public boolean hasTask(int downloadId) {
        return DownloadTaskDispatcher.getInstance().hasTask(downloadId);
    }


    public void pauseTask(int downloadId) {
        // Defaults the cancel-new-task flag to true.
        pauseTask(downloadId, true);
    }

    public void pauseTask(int downloadId, boolean isCancelNewTaskFlag) {
        DownloadTaskDispatcher.getInstance().pause(downloadId, isCancelNewTaskFlag);
    }


    public void restartTask(int downloadId) {
        DownloadTaskDispatcher.getInstance().restart(downloadId, true);
    }

    public DownloadInfo getDownloadInfo(int downloadId) {
        return DownloadTaskDispatcher.getInstance().getDownloadInfo(downloadId);
    }

    public ConnectionFactory getTaskHandler(int downloadId) {
        return DownloadTaskDispatcher.getInstance().getTaskHandler(downloadId);
    }

    public DownloadInfo findDownloadInfo(String url, String name) {
        return DownloadTaskDispatcher.getInstance().findDownloadInfo(url, name);
    }

    public List<DownloadInfo> getDownloadInfosByName(String name) {
        return DownloadTaskDispatcher.getInstance().getDownloadInfosByName(name);
    }

    public List<DownloadInfo> getDownloadInfosByUrl(String url) {
        return DownloadTaskDispatcher.getInstance().getDownloadInfosByUrl(url);
    }

    public File getDownloadDir() {
        if (!TextUtils.isEmpty(downloadDir)) {
            File path = null;
            try {
                path = new File(downloadDir);
                // A missing directory is created; if a plain file occupies the path, it is deleted
                // and replaced by a directory.
                if (!path.exists()) {
                    path.mkdirs();
                } else if (!path.isDirectory()) {
                    path.delete();
                    path.mkdirs();
                }
            } catch (Throwable throwable) {

            }

            return path;
        }
        // Null means no directory was set.
        return null;
    }


    public int getDownloadStatus(int downloadId) {
        return DownloadTaskDispatcher.getInstance().getStatus(downloadId);
    }


    public DownloadSettings3 getConfig() {
        return DownloadComponents.getSettings();
    }

    public List<DownloadInfo> getDownloadInfosByTag(String tag) {
        return DownloadTaskDispatcher.getInstance().getDownloadInfosByTag(tag);
    }


    public List<DownloadInfo> getDownloadInfosByFilter(String filter) {
        return DownloadTaskDispatcher.getInstance().getDownloadInfosByFilter(filter);
    }


    public boolean isDownloadSuccessful(int downloadId) {
        return DownloadTaskDispatcher.getInstance().getResult(downloadId).isSuccessful();
    }



    public void addGlobalListener(DownloadListener5 listener) {
        DownloadTaskDispatcher.getInstance().addGlobalListener(listener);
    }


    /**
     * 删除任务
     */
    public boolean deleteTask(int downloadId) {
        // When this flag is enabled, deletions are serialized on this instance; otherwise the
        // dispatcher is called without locking.
        if (DownloadFlags.isEnabled(4194304)) {
            synchronized (this) {
                return DownloadTaskDispatcher.getInstance().delete(downloadId);
            }
        }
        return DownloadTaskDispatcher.getInstance().delete(downloadId);
    }


    public boolean checkFileExists(DownloadInfo downloadInfo) {
        return DownloadTaskDispatcher.getInstance().checkFileExists(downloadInfo);
    }

    public void cancelTask(int downloadId) {
        DownloadTaskDispatcher.getInstance().cancel(downloadId);
    }

    public void cancelAll() {
        DownloadTaskDispatcher.getInstance().cancelAll();
    }

    public void retryTask(int downloadId) {
        DownloadTaskDispatcher.getInstance().retry(downloadId);
    }

    @Deprecated
    public void startTask(int downloadId) {
        DownloadTaskDispatcher.getInstance().clearTaskListener(downloadId, null, g.MAIN, true);
    }


    public void pauseTasks(List<String> tags) {
        DownloadTaskDispatcher.getInstance().pauseTasks(tags);
    }

    public void resumeTask(int downloadId) {
        DownloadTaskDispatcher.getInstance().resume(downloadId);
    }

    public void resumeTasks(List<String> tags) {
        DownloadTaskDispatcher.getInstance().resumeTasks(tags);
    }


    /**
     * 实传callback的情况使用
     */
    @Deprecated
    public void startTaskWithListener(final int downloadId, final DownloadCallback2 downloadListener) {
        // A null listener returns without touching the task.
        if (downloadListener == null) {
            return;
        }

        DownloadTaskDispatcher.getInstance().setTaskListener(downloadId, downloadListener, g.MAIN, true);
    }

    @Deprecated
    public void startTaskWithListenerAndFlag(final int downloadId, final DownloadCallback2 downloadListener, boolean isFilterCallback) {

        // Like startTaskWithListener, but also passes isFilterCallback on to the dispatcher.
        if (downloadListener == null) {
            return;
        }

        DownloadTaskDispatcher.getInstance().setFilteredTaskListener(downloadId, downloadListener, g.MAIN, true, isFilterCallback);
    }


    public void setConfig(DownloadSettings3 config) {
        DownloadComponents.setSettings(config);
    }
}
