package com.appbox.retrofithttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appbox.baseutils.GlobalConfig;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.BaseRequest;
import com.appbox.retrofithttp.request.PostRequest;

import java.io.IOException;

import app.core.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's requests with OkHttp, with the cookies of CookieUtils. Where the system
 * property "api.host" is set (e.g. http://127.0.0.1:8080), it takes the place of the scheme, host
 * and port of each absolute URL.
 */
public class RetrofitHttpManager {
    private static final OkHttpClient client = new OkHttpClient();

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static BaseRequest get(String url) {
        return new BaseRequest(url);
    }

    public static void cancelSubscription(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public static Context getContext() {
        return GlobalConfig.getInstance().getContext();
    }

    /** The URL with scheme, host and port taken from "api.host" where that is set. */
    public static String replaceHost(String url) {
        String apiHost = System.getProperty("api.host");
        HttpUrl target = apiHost == null || apiHost.isEmpty() ? null : HttpUrl.parse(url);
        HttpUrl host = target == null ? null : HttpUrl.parse(apiHost);
        if (host == null) {
            return url;
        }
        return target.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build().toString();
    }

    public static Disposable enqueue(BaseRequest request, final SimpleCallBack<String> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Request.Builder builder = new Request.Builder()
                .url(replaceHost(request.url))
                .header("Cookie", CookieUtils.header());
        final Call call = client.newCall(request.method(builder).build());
        final Disposable disposable = new Disposable() {
            @Override
            public void dispose() {
                call.cancel();
            }

            @Override
            public boolean isDisposed() {
                return call.isCanceled();
            }
        };
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, new ApiException(e.toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        deliver(body, null);
                    } else {
                        deliver(null, new ApiException("HTTP " + response.code() + " " + response.message(), null));
                    }
                } catch (IOException e) {
                    deliver(null, new ApiException(e.toString(), e));
                } finally {
                    response.close();
                }
            }

            private void deliver(final String body, final ApiException error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (disposable.isDisposed()) {
                            return;
                        }
                        if (error == null) {
                            callback.onSuccess(body);
                        } else {
                            callback.onError(error);
                        }
                    }
                });
            }
        });
        return disposable;
    }
}
