package app.core;

import android.text.TextUtils;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

import java.io.File;
import java.util.ArrayList;

/**
 * The request ServiceManager.createRequest hands out. The caller sets its path, retries and
 * listener, then start() lets its TaskHunter take it to the download service.
 */
public class DefaultRequest implements Request2, Request2.TaskStateListener {

    public final String url;
    public String path;
    public String filename;
    public boolean pathAsDirectory;
    public FileDownloadHeader header;
    public DownloadListener6 listener;
    public Object tag;
    public int id;
    public int autoRetryTimes = 0;
    public int callbackProgressTimes = 100;
    public int callbackProgressMinInterval = 10;
    public boolean syncCallback = false;
    public boolean forceReDownload = false;
    public boolean wifiRequired = false;
    public volatile int attachKey = 0;
    public volatile boolean markedAdded = false;
    public final ArrayList<DownloadTask4.TaskReadyCallback> finishListeners = new ArrayList<>();
    public final Object pauseLock = new Object();
    public final TaskHunter hunter;

    public DefaultRequest(String url) {
        this.url = url;
        this.hunter = new TaskHunter(this, pauseLock);
    }

    @Override
    public int start() {
        if (hunter.getStatus() != 0) {
            throw new IllegalStateException(MessageFormatter.formatString("This task is running %d, if you want to start the same task, please create a new one by ServiceManager.createRequest", getId()));
        }
        if (attachKey == 0) {
            onPrepared();
        }
        hunter.intoLaunchPool();
        return getId();
    }

    public boolean pause() {
        hunter.pause();
        return true;
    }

    public DefaultRequest addHeader(String name, String value) {
        if (header == null) {
            header = new FileDownloadHeader();
        }
        header.add(name, value);
        return this;
    }

    @Override
    public int getId() {
        if (id != 0) {
            return id;
        }
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(url)) {
            id = new PathIdGenerator().computeId(url, path, pathAsDirectory);
        }
        return id;
    }

    @Override
    public DownloadTask4 setPath(String path) {
        return setPath(path, false);
    }

    @Override
    public DownloadTask4 setPath(String path, boolean pathAsDirectory) {
        this.path = path;
        this.pathAsDirectory = pathAsDirectory;
        this.filename = pathAsDirectory ? null : new File(path).getName();
        return this;
    }

    @Override
    public DownloadTask4 setListener(DownloadListener6 downloadListener) {
        this.listener = downloadListener;
        return this;
    }

    @Override
    public DownloadTask4 setAutoRetryTimes(int autoRetryTimes) {
        this.autoRetryTimes = autoRetryTimes;
        return this;
    }

    @Override
    public String getTargetFilePath() {
        if (path == null) {
            return null;
        }
        if (!pathAsDirectory) {
            return path;
        }
        return filename == null ? null : new File(path, filename).getAbsolutePath();
    }

    @Override
    public int getSoFarBytes() {
        long soFar = hunter.getSoFarBytes();
        return soFar > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) soFar;
    }

    @Override
    public int getTotalBytes() {
        long total = hunter.getTotalBytes();
        return total > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) total;
    }

    @Override
    public long getLargeSoFarBytes() {
        return hunter.getSoFarBytes();
    }

    @Override
    public long getLargeTotalBytes() {
        return hunter.getTotalBytes();
    }

    @Override
    public int getSpeed() {
        return hunter.speed;
    }

    @Override
    public byte getStatus() {
        return hunter.getStatus();
    }

    @Override
    public Throwable getErrorCause() {
        return hunter.getError();
    }

    @Override
    public boolean isReusedOldFile() {
        return hunter.reusedOldFile;
    }

    @Override
    public boolean isResuming() {
        return hunter.resuming;
    }

    @Override
    public int getRetryingTimes() {
        return hunter.retryingTimes;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isPathAsDirectory() {
        return pathAsDirectory;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public DownloadListener6 getListener() {
        return listener;
    }

    @Override
    public int getCallbackProgressTimes() {
        return callbackProgressTimes;
    }

    @Override
    public int getCallbackProgressMinInterval() {
        return callbackProgressMinInterval;
    }

    @Override
    public boolean isSyncCallback() {
        return syncCallback;
    }

    @Override
    public boolean isForceReDownload() {
        return forceReDownload;
    }

    @Override
    public int getAutoRetryTimes() {
        return autoRetryTimes;
    }

    @Override
    public DownloadTask4.Prioritized getPrioritized() {
        return null;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    // The running side, used by TaskList, the callback service and the messenger.

    @Override
    public void free() {
        hunter.reset();
        markedAdded = false;
    }

    @Override
    public void startByRescue() {
        hunter.intoLaunchPool();
    }

    @Override
    public void startByQueue() {
        hunter.intoLaunchPool();
    }

    @Override
    public void markAdded() {
        markedAdded = true;
    }

    @Override
    public boolean isMarkedAdded() {
        return markedAdded;
    }

    @Override
    public boolean isOver() {
        return StatusCheck.isNegative(getStatus());
    }

    @Override
    public boolean hasFinishListener() {
        return !finishListeners.isEmpty();
    }

    @Override
    public DownloadTask4 getTask() {
        return this;
    }

    @Override
    public TaskHunter.FileHolder getFileHolder() {
        return hunter.fileHolder;
    }

    @Override
    public Object getLock() {
        return pauseLock;
    }

    @Override
    public boolean matches(int id) {
        return getId() == id;
    }

    @Override
    public int getAttachKey() {
        return attachKey;
    }

    @Override
    public void onPrepared() {
        attachKey = listener != null ? listener.hashCode() : hashCode();
    }

    @Override
    public String toString() {
        return MessageFormatter.formatString("%d@%s", getId(), super.toString());
    }
}
