package com.appbox.retrofithttp.request;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST. Its body is the last one given to upJson (as application/json) or requestBody, else the
 * params as a form; a param whose value is null is left out.
 */
public class PostRequest extends BaseRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final Map<String, String> params = new LinkedHashMap<>();
    public RequestBody body;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(Map<String, ?> params) {
        for (Map.Entry<String, ?> param : params.entrySet()) {
            params(param.getKey(), Objects.toString(param.getValue(), null));
        }
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest upJson(String json) {
        body = RequestBody.create(JSON, json);
        return this;
    }

    public PostRequest requestBody(RequestBody requestBody) {
        body = requestBody;
        return this;
    }

    @Override
    public Request.Builder method(Request.Builder builder) {
        if (body != null) {
            return builder.post(body);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        return builder.post(form.build());
    }
}
