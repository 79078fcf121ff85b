/*
 * Acts as an OkHttp interceptor that opens a stream for each request through the chain's
 * allocator, then passes the request on with that stream and its connection.
 */
package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class NetworkInterceptor implements Interceptor {
    public final OkHttpClient client;

    public NetworkInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        // This cast throws ClassCastException unless the chain is a ChainImpl, which supplies the
        // allocator and the four-argument proceed.
        ChainImpl realChain = (ChainImpl) chain;
        Request request = realChain.request();
        StreamAllocator streamAllocator = realChain.streamAllocator();

        // True for every method except GET, so a POST gives true and a GET gives false.
        boolean forWebSocket = !request.method().equals("GET");
        RemoteStream httpCodec = streamAllocator.newStream(client, chain, forWebSocket);

        return realChain.proceed(request, streamAllocator, httpCodec, streamAllocator.connection());
    }
}
