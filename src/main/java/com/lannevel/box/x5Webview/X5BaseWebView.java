package com.lannevel.box.x5Webview;

import android.content.Context;
import android.util.AttributeSet;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's H5 pages' web view: the X5 (tbs) WebView, which runs on the system WebView where the X5
 * core is not installed. Its screens set the settings, clients and JS bridge they need. Pages load
 * from the host of the "api.host" setting where that is set, as the app's requests do.
 */
public class X5BaseWebView extends WebView {

    public X5BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(RetrofitHttpManager.replaceHost(url));
    }
}
