package app.core;

import android.content.Context;

import java.io.File;

/**
 * Downloads ad videos into the app's cache folder, telling the callback on the main thread when
 * it starts and ends; a failed download ends with code -1.
 */
public class FileDownloader2 {
    public static final int ERROR_DOWNLOAD = -1;
    public final Context context;
    public final DownloadCallback5 callback;

    public FileDownloader2(Context context, DownloadCallback5 callback) {
        this.context = context;
        this.callback = callback;
    }

    public void download(String url, String fileName) {
        final String path = new File(context.getCacheDir(), fileName).getPath();
        callback.onStart();
        FileDownloader3.getInstance().download(url, path, new FileDownloader3.DownloadListener2() {
            @Override
            public void onSuccess() {
                callback.onSuccess(path);
            }

            @Override
            public void onProgress(float progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onFailure3() {
                AdConfig.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ERROR_DOWNLOAD);
                    }
                });
            }
        });
    }
}
