/*
 * Downloads a URL to a local path with OkHttp. download() deletes any existing file at the path,
 * then enqueues an asynchronous call. The response body is streamed to the file in 2 KB chunks,
 * with progress reported through DownloadListener2. Progress and failure callbacks run on OkHttp's
 * worker thread, while onSuccess is posted to the main looper one second after the data is
 * flushed. getInstance() creates one shared instance lazily on its first call.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader3 {

    public static FileDownloader3 instance;
    public final OkHttpClient client;
    /**
     * Bound to the main looper, so the success callback runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadListener2 {
        void onSuccess();
        void onProgress(float progress);
        void onFailure3();
    }

    /**
     * Connect, read and write timeouts are each three minutes, so a stalled transfer can take that
     * long to report failure.
     */
    public FileDownloader3() {
        client = new OkHttpClient().newBuilder()
            .addInterceptor(new LoggingInterceptor("TGSDK", false))
            .connectTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .build();
    }

    public static FileDownloader3 getInstance() {
        if (instance == null) {
            instance = new FileDownloader3();
        }
        return instance;
    }

    /**
     * Creates a TLS context with the default key and trust managers; returns null if the context
     * cannot be created or initialised.
     */
    public final SSLSocketFactory createSocketFactory() {
        SSLSocketFactory socketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Default trust managers: the platform validates server certificates
            sslContext.init(null, null, new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Ignore
        }
        return socketFactory;
    }

    public void download(String url, final String path, final DownloadListener2 listener) {
        Request request = new Request.Builder().url(url).build();
        final File file = new File(path);
        // The old file is removed before the request starts, so it is gone even if the download
        // then fails.
        if (file.exists()) {
            file.delete();
        }

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (listener != null) listener.onFailure3();
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                long total = 0L;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status reports failure; the early return still runs the finally
                    // block, which closes the body.
                    if (!response.isSuccessful()) {
                        if (listener != null) listener.onFailure3();
                        return;
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; the check below then
                    // suppresses progress reports.
                    final long contentLength = response.body().contentLength();

                    File outFile = new File(path);
                    fos = new FileOutputStream(outFile);
                    while ((len = is.read(buf)) != -1) {
                        total += len;
                        fos.write(buf, 0, len);
                        // Progress is a fraction, not a percentage; for example, 4096 of 8192
                        // bytes gives 0.5.
                        if (listener != null && contentLength > 0) listener.onProgress(total * 1.0F / contentLength);
                    }
                    fos.flush();
                    // Success is delayed by 1000 ms and posted to the main thread, whereas
                    // failures are delivered immediately on the calling thread.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onSuccess();
                        }
                    }, 1000L);
                } catch (Exception e) {
                    // A read or write error reports failure, and whatever was already written
                    // stays at the path.
                    if (listener != null) listener.onFailure3();
                } finally {
                    // The two close blocks are separate, so an error closing the response does not
                    // stop the file stream from being closed.
                    try {
                        response.body().close();
                        if (is != null) is.close();
                    } catch (IOException e) {}
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {}
                }
            }
        });
    }
}
