package app.core;

import androidx.annotation.Nullable;

import com.bytedance.sdk.adnet.core.Request;

import java.nio.charset.StandardCharsets;

/**
 * A request sending a JSON body and reading its answer through parseNetworkResponse.
 */
public abstract class BaseRequest<T> extends Request<T> {
    @Nullable
    public final String requestBody;

    public BaseRequest(int method, String url, @Nullable String requestBody, @Nullable NetResponse.Listener<T> listener) {
        super(method, url, listener);
        this.requestBody = requestBody;
    }

    public abstract NetResponse<T> parseNetworkResponse(NetworkResponse response);

    @Override
    public NetResponse<T> a(NetworkResponse response) {
        return parseNetworkResponse(response);
    }

    @Override
    public void a(NetResponse<T> response) {
        NetResponse.Listener<T> l = listener;
        if (l != null) {
            l.onSuccess(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }
}
