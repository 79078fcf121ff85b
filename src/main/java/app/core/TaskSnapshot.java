package app.core;

/**
 * A TaskConfig as the task manager hands it out: the request with its download setting
 * (statusCallback) and dialog settings (settingsStore).
 */
public class TaskSnapshot extends TaskConfig {

    public StatusCallback statusCallback;
    public SettingsStore settingsStore;
    public SettingsStore dialogListener;
    public DownloadTaskInfo taskInfo;

    public TaskSnapshot() {
    }

    public TaskSnapshot(long id, DownloadRequest request, StatusCallback statusCallback, SettingsStore settingsStore) {
        this.id = id;
        this.request = request;
        this.statusCallback = statusCallback;
        this.settingsStore = settingsStore;
        this.observer = statusCallback;
        this.strategy = settingsStore;
        this.dialogListener = settingsStore;
    }

    public boolean isReady() {
        return request != null && statusCallback != null && settingsStore != null;
    }
}
