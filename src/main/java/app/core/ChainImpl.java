package app.core;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor chain that also hands on the stream of its call (see {@link NetworkInterceptor}).
 */
public interface ChainImpl extends Interceptor.Chain {
    StreamAllocator streamAllocator();

    Response proceed(Request request, StreamAllocator streamAllocator, RemoteStream stream, Connection connection) throws IOException;
}
