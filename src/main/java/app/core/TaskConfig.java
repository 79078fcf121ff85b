package app.core;

/**
 * An app download with its settings: the request, its strategy and its observer.
 */
public class TaskConfig {

    public long id;
    public DownloadRequest request;
    public SettingsStore strategy;
    public StatusCallback observer;

    public boolean isValid() {
        return request != null && strategy != null && observer != null;
    }
}
