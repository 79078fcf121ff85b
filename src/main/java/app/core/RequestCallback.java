package app.core;

import com.bytedance.sdk.adnet.core.Request;

/**
 * Receives a request's outcome: the exception on failure, or the response on success.
 */
public interface RequestCallback {
    void onFailure(Request request, Exception exc);

    void onSuccess(Request request, NetResponse netResponse);
}
