/*
 * Sends an HTTP HEAD request through the shared OkHttpClient, adding any given headers. It returns
 * a HeadResponse that reads header values and the status code from the OkHttp response and can
 * cancel the underlying call. It throws IOException when no client is available or no response
 * comes back.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import com.ss.android.socialbase.downloader.model.c;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHeadFetcher implements HeadFetcher {

    @Override
    public HeadResponse fetchHead(String url, List<c> headers) throws IOException {
        OkHttpClient httpClient = DownloadComponents2.getHttpClient();
        // Without a shared client the method fails before building any request.
        if (httpClient == null) {
            throw new IOException("can't get httpClient");
        }
        Request.Builder builder = new Request.Builder().url(url).head();
        // A null or empty list sends the HEAD request with no extra headers; each value passes
        // through formatHeaderValue first.
        if (headers != null && headers.size() > 0) {
            for (c header : headers) {
                builder.addHeader(header.getName(), DeviceUtils.formatHeaderValue(header.getValue()));
            }
        }

        Call call = httpClient.newCall(builder.build());
        // Runs synchronously and blocks the calling thread until the response headers arrive.
        Response response = call.execute();
        if (response == null) {
            throw new IOException("can't get response");
        }
        // With this flag set, the response is closed at once; header() and code() still work
        // because closing releases only the body.
        if (FeatureFlags.isFlagEnabled(2097152)) {
            response.close();
        }

        return new HeadResponse() {
            @Override
            public String getHeader(String name) {
                return response.header(name);
            }

            @Override
            public int getStatusCode() throws IOException {
                return response.code();
            }

            @Override
            public void cancel() {
                // Cancelling is skipped when the call is already cancelled, so repeated cancel
                // calls are harmless.
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        };
    }
}
