package app.core;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

/**
 * A SimpleCallBack whose subclasses override only what they need and call up to these, which do
 * nothing.
 */
public class ResponseCallback2<T> extends SimpleCallBack<T> {

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(ApiException e) {
    }
}
