package app.core;

/**
 * Runs a controller's click checks off the main thread and calls back on it.
 */
public class DownloadDispatcher {

    public final WeakHandler handler;
    public volatile boolean running;
    public TaskSnapshot snapshot;

    public DownloadDispatcher(WeakHandler handler) {
        this.handler = handler;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setSnapshot(TaskSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public void dispatchAsync(int downloadId, long curBytes, long totalBytes, final DownloadController.ReadyCallback callback) {
        running = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        });
    }
}
