package app.core;

import com.ss.android.socialbase.downloader.model.c;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The built-in connector: a GET through the engine's OkHttp client.
 */
public class HttpServiceImpl implements DownloadConnector {

    @Override
    public Callback3 downloadWithConnection(int downloadId, String url, List<c> headers) throws IOException {
        OkHttpClient client = DownloadComponents2.getHttpClient();
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (c header : headers) {
                builder.addHeader(header.getName(), DeviceUtils.formatHeaderValue(header.getValue()));
            }
        }
        final Call call = client.newCall(builder.build());
        final Response response = call.execute();
        return new Callback3() {
            @Override
            public InputStream getInputStream() {
                return response.body().byteStream();
            }

            @Override
            public void end() {
                response.close();
            }

            @Override
            public String getHeader(String name) {
                return response.header(name);
            }

            @Override
            public int getStatusCode() {
                return response.code();
            }

            @Override
            public void cancel() {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
        };
    }
}
