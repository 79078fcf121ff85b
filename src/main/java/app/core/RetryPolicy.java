package app.core;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

import java.io.IOException;
import java.util.Map;

/**
 * Sends one request over HTTP and returns the raw response (see {@link ClientHttpStack}).
 */
public abstract class RetryPolicy {
    public abstract HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, VAdError;
}
