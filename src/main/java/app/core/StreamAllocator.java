package app.core;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Finds the connection for a call and opens a stream on it.
 */
public interface StreamAllocator {
    RemoteStream newStream(OkHttpClient client, Interceptor.Chain chain, boolean doExtensiveHealthChecks);

    Connection connection();
}
