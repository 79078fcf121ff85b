package app.core;

/**
 * Progress of one ad video download; progress runs from 0 to 1.
 */
public interface DownloadCallback5 {
    void onStart();

    void onProgress(double progress);

    void onSuccess(String path);

    void onError(int code);
}
