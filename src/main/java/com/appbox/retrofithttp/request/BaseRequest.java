package com.appbox.retrofithttp.request;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;

import app.core.Disposable;
import okhttp3.Request;

/**
 * A request to one URL, sent as a GET; PostRequest sends a body.
 */
public class BaseRequest {
    public final String url;

    public BaseRequest(String url) {
        this.url = url;
    }

    public Request.Builder method(Request.Builder builder) {
        return builder.get();
    }

    /**
     * Sends the request off the main thread; the callback hears of it on the main thread. The
     * returned Disposable cancels it, and after that the callback hears nothing.
     */
    public Disposable execute(SimpleCallBack<String> callback) {
        return RetrofitHttpManager.enqueue(this, callback);
    }
}
