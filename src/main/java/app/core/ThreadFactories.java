package app.core;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Thread pools of the download manager, their threads named after the prefix.
 */
public class ThreadFactories {

    public static ThreadPoolExecutor newExecutor(int threadCount, String prefix) {
        return FileDownloadExecutors.newDefaultThreadPool(threadCount, prefix);
    }

    public static ThreadPoolExecutor createPool(int threadCount, LinkedBlockingQueue<Runnable> queue, String prefix) {
        return FileDownloadExecutors.newDefaultThreadPool(threadCount, queue, prefix);
    }
}
