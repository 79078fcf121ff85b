package app.core;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and url and the answer's code under the tag, when enabled.
 */
public class LoggingInterceptor implements Interceptor {
    public final String tag;
    public final boolean enabled;

    public LoggingInterceptor(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (enabled) {
            Log.d(tag, request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);
        if (enabled) {
            Log.d(tag, response.code() + " " + request.url());
        }
        return response;
    }
}
