package app.core;

import android.os.Handler;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

/**
 * Delivers on a handler's thread (the main thread for a {@link RequestQueue}); a request
 * cancelled meanwhile gets nothing. Each request leaves its queue once delivered.
 */
public class HandlerDelivery implements ResponseDelivery {
    public final Handler handler;

    public HandlerDelivery(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void postResponse(final Request<?> request, final NetResponse<?> response) {
        request.markDelivered();
        handler.post(() -> deliver(request, response));
    }

    @Override
    public void postError(Request<?> request, VAdError error) {
        postResponse(request, NetResponse.error(error));
    }

    @SuppressWarnings("unchecked")
    public static void deliver(Request<?> request, NetResponse<?> response) {
        if (!request.isCanceled()) {
            if (response.isSuccess()) {
                ((Request<Object>) request).a((NetResponse<Object>) response);
            } else {
                request.deliverError(response.error);
            }
        }
        request.finish("done");
    }
}
