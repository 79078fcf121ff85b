package app.core;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

/**
 * Hands requests their responses and errors.
 */
public interface ResponseDelivery {
    void postResponse(Request<?> request, NetResponse<?> response);

    void postError(Request<?> request, VAdError error);
}
