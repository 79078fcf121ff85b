package app.core;

import com.ss.android.socialbase.downloader.downloader.IndependentProcessDownloadService;

/**
 * The scheduler of the notifications' service: its tasks run in this process's engine.
 */
public class NotifyHandlerImpl implements TaskScheduler2<IndependentProcessDownloadService> {

    public ServiceListener listener;

    @Override
    public void register(ServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void addListener(DownloadTaskBuilder task) {
        AbsDownloadEngine engine = DownloadComponents2.getFileStore();
        if (task != null && engine != null) {
            engine.tryDownload(task, true);
        }
    }

    @Override
    public void removeListener(DownloadTaskBuilder task) {
    }

    @Override
    public void stopTask(int id) {
        AbsDownloadEngine engine = DownloadComponents2.getFileStore();
        if (engine != null) {
            engine.pauseTask(id);
        }
    }

    @Override
    public void stop() {
    }
}
