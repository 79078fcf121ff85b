/*
 * Downloads a URL to a local file with OkHttp and reports the outcome through DownloadListener2.
 * getInstance keeps one shared downloader that holds the application context, and it is built on
 * the first call. download checks the URL, queues an asynchronous request and streams a successful
 * body into the file from DownloadFiles.fileFor. The listener is called once, with onSuccess or
 * onFailure2, and it may be null.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class FileDownloader {

    public static FileDownloader instance;
    public Context context;
    /**
     * Each downloader has its own client, and the shared instance lets all downloads reuse one
     * connection pool.
     */
    public OkHttpClient client = new OkHttpClient();

    public FileDownloader(Context context){
        this.context = context;
    }

    public static Context getContext(FileDownloader downloader) {
        return downloader.context;
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists. The inner
     * check stops two threads that got past the outer check together from each building one.
     */
    public static FileDownloader getInstance(Context context){
        if(instance == null){
            synchronized (FileDownloader.class){
                if(instance == null){
                    // Stores the application context, so the shared instance doesn't keep an
                    // Activity alive.
                    instance = new FileDownloader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    public void download(String url, final DownloadListener2 listener){
        // Rejects null, empty and non-http(s) URLs before any request is made; "https" passes
        // because it starts with "http".
        if(TextUtils.isEmpty(url)||!url.startsWith("http")){
            if (listener != null) {
                listener.onFailure2();
            }
            return;
        }

        Request request = new Request.Builder().url(url).build();

        // enqueue returns at once, and the callbacks run later on an OkHttp worker thread, so the
        // listener must not touch UI directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailure2();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    try {
                        // The target file comes from the app context and the URL, and an
                        // IOException while getting or writing it goes to onFailure2.
                        File file = DownloadFiles.fileFor(getContext(FileDownloader.this), url);
                        BufferedSink t = Okio.buffer(Okio.sink(file));
                        try {
                            t.writeAll(response.body().source());
                        } finally {
                            // Closing in finally releases the file handle even when copying the
                            // body fails partway.
                            t.close();
                        }
                        if (listener != null) {
                            listener.onSuccess(file);
                        }
                    } catch (IOException e) {
                        if (listener != null) {
                            listener.onFailure2();
                        }
                    }
                }else {
                    // Unsuccessful responses are closed here because their body is never read.
                    response.close();
                    if (listener != null) {
                        listener.onFailure2();
                    }
                }
            }
        });
    }

    public interface DownloadListener2 {
        void onSuccess(File file);

        void onFailure2();
    }
}
