package app.core;

import android.os.Handler;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.c;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one task: a GET of its url through the engine's connectors, the body written to the
 * temp file, and each stage told to the task's DownloadTaskController, which tells the listeners.
 */
public class DownloadRunnable implements Runnable {

    public final DownloadTaskBuilder task;
    public final Handler handler;
    public volatile boolean alive = true;
    public volatile boolean paused;
    public volatile boolean canceled;
    public volatile Callback3 connection;

    public DownloadRunnable(DownloadTaskBuilder task, Handler handler) {
        this.task = task;
        this.handler = handler;
    }

    public int getDownloadId() {
        return task.getDownloadId();
    }

    public boolean isAlive() {
        return alive;
    }

    public void pause() {
        paused = true;
        cancelConnection();
    }

    public void cancel() {
        canceled = true;
        cancelConnection();
    }

    public final void cancelConnection() {
        Callback3 open = connection;
        if (open != null) {
            open.cancel();
        }
    }

    @Override
    public void run() {
        DownloadTaskController controller = new DownloadTaskController(task, handler);
        DownloadInfo info = task.getDownloadInfo();
        try {
            download(controller, info);
        } catch (BaseException e) {
            finishStopped(controller, e);
        } catch (Throwable e) {
            finishStopped(controller, new BaseException(1000, e));
        } finally {
            alive = false;
            connection = null;
            AbsDownloadEngine engine = DownloadComponents2.getFileStore();
            if (engine instanceof FileStoreImpl) {
                ((FileStoreImpl) engine).removeTaskCallback(getDownloadId());
            }
        }
    }

    public final void finishStopped(DownloadTaskController controller, BaseException error) {
        if (canceled) {
            controller.onCanceled();
        } else if (paused) {
            controller.onPaused();
        } else {
            controller.onError(error);
        }
    }

    public final void download(DownloadTaskController controller, DownloadInfo info) throws BaseException, IOException {
        controller.notifyStatus(1, null);
        File temp = new File(info.getTempPath(), info.getTempName());
        if (temp.exists() && !temp.delete()) {
            throw new BaseException(1037, "can't delete the old temp file " + temp);
        }
        info.setCurBytes(0);
        List<c> headers = new ArrayList<>();
        if (info.headers != null) {
            headers.addAll(info.headers);
        }
        Callback3 open;
        try {
            open = DownloadComponents2.requestWithFallback(true, info.getId(), info.getUrl(), headers);
        } catch (BaseException e) {
            throw e;
        } catch (Exception e) {
            throw new BaseException(1023, e);
        }
        if (open == null) {
            throw new BaseException(1022, "no connection for " + info.getUrl());
        }
        connection = open;
        try {
            int code = open.getStatusCode();
            if (!DeviceUtils.isSuccessCode(code)) {
                throw new BaseException(1004, "http response code " + code + " for " + info.getUrl());
            }
            long total = parseLength(open.getHeader("Content-Length"));
            if (total <= 0) {
                info.ignoreDataVerify = true;
            }
            controller.onStarted(total, open.getHeader("Content-Type"), info.getName());
            Segment segment = new Segment(0, total > 0 ? total - 1 : -1);
            DownloadWriter writer = new DownloadWriter(info, new ChunkPool(1, DownloadComponents2.getBufferSize()), segment);
            BufferedStreamReader reader = null;
            try {
                reader = new BufferedStreamReader(open.getInputStream(), DownloadComponents2.getBufferSize());
                while (!paused && !canceled) {
                    Block2 block = reader.read();
                    if (block.count < 0) {
                        break;
                    }
                    writer.write(block);
                    controller.onProgress(block.count);
                }
                writer.flush();
                writer.finish();
            } finally {
                if (reader != null) {
                    reader.close();
                }
                writer.close();
            }
            if (paused || canceled) {
                throw new BaseException(1000, "stopped");
            }
            if (total <= 0) {
                info.setTotalBytes(info.getCurBytes());
            }
        } finally {
            open.end();
        }
        controller.onCompleted();
    }

    public static long parseLength(String contentLength) {
        if (TextUtils.isEmpty(contentLength)) {
            return -1;
        }
        try {
            return Long.parseLong(contentLength.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
