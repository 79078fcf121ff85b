/*
 * Shows one web page in a Tencent X5 web view inside a fragment, configured from the fragment
 * arguments and from parameters read out of the page URL, whether they sit in the query or after a
 * '#'. onCreate runs handleArguments first, so the url, download and platform fields are set
 * before onCreateView builds the layout. onCreateView then configures the web view, registers the
 * JS bridge, a local broadcast receiver and an account listener, and usually schedules the first
 * load through loadHandler after delayTime milliseconds. Flags held on the X5JsBridge object
 * (interceptBack, backDialogShow, resumePauseEnabled, isUserInfoListening) decide what the back
 * buttons do and which window callbacks loadJs sends to the page. onDestroyView and onDestroy undo
 * the registrations and destroy the web view.
 */
package com.lannevel.box.home.h5;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannevel.box.customview.NoNetWitheFrameLayout;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.views.WithdrawView;
import com.lannevel.box.x5Webview.X5BaseWebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.video.lzms.R;

import java.net.URLDecoder;
import java.util.HashMap;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.NetworkUtils;
import app.core.PageWebViewClient;
import app.core.StatusBarHelper;
import app.core.StringUtils;
import app.core.UrlUtils;
import app.core.UserInfoView;
import app.core.X5JsBridge;

import org.json.JSONObject;

public class ScratchFragment extends BaseFragment implements UserInfoView, View.OnClickListener, AccountManager.AccountListener {

    public View rootView;
    public ProgressBar progressBar = null;
    /**
     * Loaded instead of the page when url is empty; when url is non-empty onCreateView overwrites
     * this with url, so afterwards it holds the page address itself.
     */
    public String errorPageUrl = "http://cdn.example/video_app_test/loading_error/index.html";
    /**
     * Only the value "1" makes the title-bar back button step back in web history first.
     * onCreateView sets it from the back_page parameter, and it may become null when that
     * parameter is absent; TextUtils.equals treats null as unequal.
     */
    public String backPage = "0";

    public String fromSource = "";
    /**
     * -1 means no download handling was requested; any other value makes onCreateView attach a
     * DownloadListener. The value comes from the sdhzinfo JSON when present, otherwise from the
     * "downloadTag" argument.
     */
    public int downloadTag = -1;
    public String packageName = "";
    public boolean schemeSupport = false;
    public boolean installToOutSide = false;

    /**
     * Registered in onCreateView for both "wx_login" and "action_refresh_user_info_state",
     * unregistered in onDestroyView and again in onDestroy.
     */
    public WxLoginReceiver wxLoginReceiver;
    public ViewGroup webViewParent;
    public NoNetWitheFrameLayout netFrameLayout;
    public long lastLoadTime;
    public final Handler handler = new Handler();
    public boolean hideTitleBar = false;
    public boolean showBackButton = false;
    /**
     * Milliseconds loadHandler waits before loading url; 400 unless the "delayTime" argument
     * overrides it. A value of 0 or less makes onCreateView load at once, but only when the
     * network is available; the retry paths still post through loadHandler with this delay.
     */
    public int delayTime = 400;

    public X5JsBridge jsBridge;

    /**
     * Looks up the title bar inside rootView, so it only works once onCreateView has inflated the
     * layout.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // 设置状态栏
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarColor(R.color.white);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.titleBar(rootView.findViewById(R.id.title_bar));
        statusBarHelper.init();
    }

    public final void setupWithdrawView() {
        WithdrawView withdrawView = rootView.findViewById(R.id.withdraw_layout);
        withdrawView.setBackgroundRes(R.drawable.title_bar_bg_2);
        withdrawView.setTextColorHex("#ff43474d");
    }

    /**
     * A null bundle leaves every field at its default. A null url makes Uri.parse throw, the catch
     * leaves uri null, and hasUrlParam then reports false for every key, so none of the URL-driven
     * branches run.
     */
    public final void handleArguments(Bundle params) {
        if (params != null) {
            url = params.getString("url");
            AppLog2.logDebug("WebViewFragmentTag", "handleArguments url=" + url);
            delayTime = params.getInt("delayTime", 400);
            String tabkey = params.getString("tabkey");
            String reward = null;
            String extra_params = null;
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception ignored) {
            }
            // When the URL carries an sdhzinfo value, the download settings come from its JSON and
            // the four matching bundle arguments are not read at all.
            if (hasUrlParam(uri, "sdhzinfo")) {
                url = resolveSdhzUrl(url);
            } else {
                downloadTag = params.getInt("downloadTag", -1);
                packageName = params.getString("packageName");
                schemeSupport = params.getBoolean("schemeSupport", false);
                installToOutSide = params.getBoolean("installToOutSide", false);
            }

            // With a '#' the whole url is split by UrlUtils.parseParams; without one, only the
            // real query string is read.
            if (hasUrlParam(uri, "extra_params")) {
                if (url.contains("#")) {
                    HashMap<String, String> map = UrlUtils.parseParams(url);
                    extra_params = map.get("extra_params");
                } else {
                    extra_params = uri.getQueryParameter("extra_params");
                }
            }
            if (hasUrlParam(uri, "platform_url")) {
                if (url.contains("#")) {
                    Uri fragmentUri = Uri.parse(uri.getEncodedFragment());
                    if(fragmentUri != null) {
                        platformUrl = fragmentUri.getQueryParameter("platform_url");
                    }
                } else {
                    platformUrl = uri.getQueryParameter("platform_url");
                }
                if (!TextUtils.isEmpty(platformUrl)) {
                    try {
                        platformUrl = URLDecoder.decode(platformUrl);
                    } catch (Exception ignored) {
                    }
                }
            }
            // Of the values read from here on, only fromSource is stored in a field.
            reward = params.getString("reward");
            fromSource = params.getString("from");
            String extraInfo = params.getString("extraInfo");
            String prefix = params.getString("url_prefix");
            String title = params.getString("title");
            String description = params.getString("description");
            String adId = params.getString("ad_id");

        }
    }

    /**
     * Decoded platform_url parameter, or null when the URL has none.
     */
    public String platformUrl;

    /**
     * Returns the URL unchanged when it is empty or its sdhzinfo value is empty. Otherwise the
     * value is parsed as JSON into downloadTag (default -1), packageName (default ""),
     * installToOutSide and schemeSupport (default false). Malformed JSON is caught and leaves
     * those fields as they were, but the parameter is still blanked.
     */
    public final String resolveSdhzUrl(String handlerUrl) {
        String sdhzinfo = "";
        if (!TextUtils.isEmpty(handlerUrl)) {
            AppLog2.logDebug("WebViewFragmentTag---handlerUrl 111-----", "url----" + handlerUrl);
            Uri uri = Uri.parse(handlerUrl);
            if (handlerUrl.contains("#")) {
                HashMap<String, String> map = UrlUtils.parseParams(handlerUrl);
                sdhzinfo = map.get("sdhzinfo");
            } else {
                sdhzinfo = uri.getQueryParameter("sdhzinfo");
            }
            if (!TextUtils.isEmpty(sdhzinfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(sdhzinfo);
                    downloadTag = jsonObject.optInt("downloadTag", -1);
                    packageName = jsonObject.optString("packageName");
                    installToOutSide = jsonObject.optBoolean("installToOutSide", false);
                    schemeSupport = jsonObject.optBoolean("schemeSupport", false);
                    AppLog2.logDebug("WebViewFragmentTag---handlerUrl 222-----", "downloadTag----" + downloadTag + "   packageName=" + packageName + "   installToOutSide=" + installToOutSide + "   schemeSupport=" + schemeSupport);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The key stays with an empty value, e.g. "?a=1&sdhzinfo={...}&b=2" becomes
                // "?a=1&sdhzinfo=&b=2". Only the query before any '#' is rebuilt.
                uri = replaceQueryParam(uri, "sdhzinfo", "");
                AppLog2.logDebug("WebViewFragmentTag---handlerUrl 333-----", "url----" + uri.toString());
                handlerUrl = uri.toString();
            }
        }
        return handlerUrl;
    }

    /**
     * Clears the query and appends every parameter name again in order, substituting newValue for
     * key. getQueryParameterNames yields each name once and getQueryParameter returns its first
     * value, so "?k=1&k=2" comes back as "?k=1". Values are re-encoded by appendQueryParameter. If
     * anything throws, the builder keeps whatever was appended before the failure.
     */
    public final Uri replaceQueryParam(Uri uri, String key, String newValue) {
        Uri.Builder newUri = uri.buildUpon().clearQuery();
        try {
            for (String param : uri.getQueryParameterNames()) {
                String value;
                if (param.equals(key)) {
                    value = newValue;
                } else {
                    value = uri.getQueryParameter(param);
                }
                newUri.appendQueryParameter(param, value);
            }
        } catch (Exception ignored) {
        }
        return newUri.build();
    }


    /**
     * Arguments are parsed here, before onCreateView, because that method reads url, delayTime and
     * downloadTag.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog2.logDebug("WebViewFragmentTag", "handleArguments getArguments()=" + getArguments());
        handleArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog2.logDebug("WebViewFragmentTag", "from==" + fromSource + "url=" + url);
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception ignored) {
        }
        // Stays "0" unless the URL supplies hide_navigation; it is only logged.
        String hide_navigation = "0";
        if (hasUrlParam(uri, "hide_navigation")) {
            if (url.contains("#")) {
                Uri handlerUri = Uri.parse(uri.getEncodedFragment());
                if(handlerUri != null) {
                    hide_navigation = handlerUri.getQueryParameter("hide_navigation");
                }
            } else {
                hide_navigation = uri.getQueryParameter("hide_navigation");
            }
        }
        AppLog2.logDebug("WebViewFragmentTag", "hide_navigation==" + hide_navigation);
        rootView = inflater.inflate(R.layout.fragment_scratch, container, false);
        netFrameLayout = rootView.findViewById(R.id.net_frame_layout);

        // The no-network retry loads url straight away, bypassing delayTime and loadHandler, and
        // does nothing while the network is still down.
        netFrameLayout.setRefreshListener(new NoNetWitheFrameLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    AppLog2.logDebug("dev_a", "baseUrl=" + url);
                    netFrameLayout.set404Visiable(false);
                    webViewParent.setVisibility(View.VISIBLE);
                    webView.loadUrl(url);
                }
            }
        });
        // The web view is created in code and attached to web_view_parent, so this fragment owns
        // it and must destroy it when the view goes away.
        webView = new X5BaseWebView(getActivity(), null);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webViewParent = rootView.findViewById(R.id.web_view_parent);
        webViewParent.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        progressBar = rootView.findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.webview_progressbar_color));

        // Must run after progressBar and webViewParent are assigned, because it changes the
        // visibility of both.
        refreshNetworkState();
        setupWithdrawView();
        // Steps back in web history only when backPage is "1" or the bridge sets interceptBack and
        // history exists; in every other case the click does nothing. jsBridge is assigned further
        // down, but before any click can arrive.
        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog2.logDebug("WebViewFragmentTag", "back onclick=" + (TextUtils.equals("1", backPage) && webView != null && webView.canGoBack()));
                if (TextUtils.equals("1", backPage) && webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
                if (jsBridge != null && jsBridge.interceptBack) {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            }
        });

        webViewClient.setJumpLocked(false);
        webView.setWebViewClient(webViewClient);
        jsBridge = new X5JsBridge(getActivity(), webView);
        // Makes the bridge callable from page scripts as window.JSObj.
        webView.addJavascriptInterface(jsBridge, "JSObj");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override//当前网页的加载进度
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                progressBar.setProgress(newProgress);
                // The bar is hidden at 100 percent; only refreshNetworkState makes it visible
                // again.
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }
        });
        // The listener is attached only when a download tag was supplied; its callback body is
        // empty.
        if (downloadTag != -1) {
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    //下载任务回调
                }
            });
        }
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // The app cache, web database and geolocation database live in app-private directories
        // named "appcache", "databases" and "geolocation".
        settings.setAppCachePath(getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        wxLoginReceiver = new WxLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_login");
        intentFilter.addAction("action_refresh_user_info_state");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wxLoginReceiver, intentFilter);
        AppLog2.logDebug("WebViewFragmentTag", "url=" + url);
        // With no url the error page is loaded immediately, and everything in the else branch is
        // skipped: back_page and hide_title are not read, btn_back gets no listener, and
        // jsBridge.setHost is never called.
        if (TextUtils.isEmpty(url)) {
            webView.loadUrl(errorPageUrl);
        } else {
            errorPageUrl = url;
            // With the default 400 the page starts loading about 400 ms later, and loadHandler
            // rechecks the network and the activity state at that moment.
            if (delayTime > 0) {
                AppLog2.logDebug("WebViewFragmentTag", "delayTime > 0=");
                loadHandler.sendEmptyMessageDelayed(0, delayTime);
            } else if (NetworkUtils.isNetworkAvailable(getActivity())) {
                webView.loadUrl(url);
            }

            // hide_title "1" hides the title bar, "2" hides the title bar but shows the standalone
            // back button, and any other value shows the title bar without that button. If uri is
            // null here, the exception is swallowed and the defaults remain.
            try {
                if (url.contains("#")) {
                    HashMap<String, String> urlParams = UrlUtils.parseParams(url);
                    backPage = urlParams.get("back_page");
                    String updateAccount = urlParams.get("update_account");
                    hideTitleBar = "1".equals(urlParams.get("hide_title"));
                    showBackButton = "2".equals(urlParams.get("hide_title"));

                } else {
                    backPage = uri.getQueryParameter("back_page");
                    String updateAccount = uri.getQueryParameter("update_account");
                    hideTitleBar = "1".equals(uri.getQueryParameter("hide_title"));
                    showBackButton = "2".equals(uri.getQueryParameter("hide_title"));
                }
            } catch (Exception ignored) {
            }


            if (hideTitleBar) {
                rootView.findViewById(R.id.title_bar).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
            }

            ImageView btnBack = rootView.findViewById(R.id.btn_back);
            // If the bridge intercepts back and history exists, it goes back. Otherwise
            // backDialogShow decides between the confirm dialog and finishing the activity.
            // Without a bridge the activity is simply finished.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jsBridge != null) {
                        if (jsBridge.interceptBack) {
                            if (webView != null && webView.canGoBack()) {
                                webView.goBack();
                            }else{
                                if(jsBridge.backDialogShow){
                                    showNewGameDialog();
                                }else{
                                    getActivity().finish();
                                }
                            }
                        } else {
                            if(jsBridge.backDialogShow){
                                showNewGameDialog();
                            }else{
                                getActivity().finish();
                            }
                        }
                    } else {
                        getActivity().finish();
                    }
                }
            });
            // Must come after the title-bar visibility above, since "2" overrides it and hides the
            // bar again.
            if (showBackButton) {
                btnBack.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.title_bar).setVisibility(View.GONE);
            } else {
                btnBack.setVisibility(View.GONE);
            }
            jsBridge.setHost(this);
        }
        // Creates the legacy cookie sync singleton for this activity and flushes cookies once.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();

        // Registered here so accountStateChange can reload the page; removed in onDestroyView and
        // onDestroy.
        AccountManager.getInstance().addAccountListener(this);

        return rootView;
    }


    /**
     * Only "wx_login" carrying a non-empty code does anything: the code is passed to the page's
     * window.getWXCode. The other action this receiver is registered for falls through without
     * effect here.
     */
    public class WxLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("wx_login".equals(action) && jsBridge != null) {
                String code = intent.getStringExtra("code");
                AppLog2.logDebug("dev_b", ">>>code " + code);
                if (StringUtils.isNotEmpty(code)) {
                    loadJs("window.getWXCode('" + code + "')");
                }
            }
        }
    }

    /**
     * Created with the thread's looper, the main thread for a fragment field. Message 0 loads url
     * if the network is available. It drops the message when webView has already been nulled by
     * onDestroyView or the activity is finishing or destroyed, which covers delayed loads that
     * outlive the view.
     */
    public Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (webView == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        webView.loadUrl(url);
                    }
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * window.onResume() is sent only when the page asked for lifecycle callbacks through
     * resumePauseEnabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLog2.logDebug("WebViewFragmentTag", "onResume");
        if (jsBridge != null) {
            if (jsBridge.resumePauseEnabled) {
                AppLog2.logDebug("WebViewFragmentTag", "window.onResume()");
                loadJs("window.onResume()");
            }
        }
    }


    /**
     * Nulling webView after destroy makes later loadJs calls and pending loadHandler messages
     * return early instead of touching a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AccountManager.getInstance().removeAccountListener(this);
        if (wxLoginReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(wxLoginReceiver);
            wxLoginReceiver = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Clearing both handlers here stops any delayed load from firing after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        unRegisterUserInfoListener();
        super.onDestroy();
        AccountManager.getInstance().removeAccountListener(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(wxLoginReceiver);
        handler.removeCallbacksAndMessages(null);
        loadHandler.removeCallbacksAndMessages(null);
    }

    public final boolean hasUrlParam(Uri uri, String param) {
        boolean has = false;
        try {
            String result;
            if (url.contains("#")) {
                HashMap<String, String> map = UrlUtils.parseParams(url);
                result = map.get(param);
            } else {
                result = uri.getQueryParameter(param);
            }
            AppLog2.logDebug("WebViewFragmentTag---urlContainerParam", "result----" + result);
            has = !TextUtils.isEmpty(result);

        } catch (Exception e) {
            e.printStackTrace();
            has = false;
        }
        return has;
    }

    /**
     * Reloads url after delayTime whenever the account state changes. Earlier pending loads are
     * not removed first, unlike the retry in onClick.
     */
    @Override
    public void accountStateChange() {
        loadHandler.sendEmptyMessageDelayed(0, delayTime);
    }

    @Override
    public void updateAccountInfo() {

    }


    /**
     * Forwards user-info refresh broadcasts to window.userInfoChange(), but only while the page
     * has set isUserInfoListening.
     */
    public class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog2.logDebug("TAG", "MsgReceiver action" + intent.getAction());
            if (StringUtils.isEqual("action_refresh_user_info_state", intent.getAction())) {
                if (jsBridge != null) {
                    if (jsBridge.isUserInfoListening) {
                        loadJs("window.userInfoChange()");
                    }
                }
            }
        }
    }

    public UserInfoReceiver userInfoReceiver;

    @Override
    public void registerUserInfoListener() {
        if (userInfoReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_refresh_user_info_state");
            userInfoReceiver = new UserInfoReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(userInfoReceiver, filter);
        }
    }

    @Override
    public void unRegisterUserInfoListener() {
        if (userInfoReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(userInfoReceiver);
            userInfoReceiver = null;
        }
    }


    /**
     * Sends window.onResume() or window.onPause() regardless of resumePauseEnabled, unlike
     * onResume. It can run before the view exists; loadJs then returns on the null webView, and
     * refreshNetworkState returns on the null netFrameLayout.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog2.logDebug("TAG", "isVisibleToUser");
        if (isVisibleToUser) {
            loadJs("window.onResume()");
        } else {
            loadJs("window.onPause()");
        }
        if (isVisibleToUser) {
            refreshNetworkState();
            AccountManager.getInstance().refreshUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // Removing pending messages before posting again leaves exactly one delayed load queued,
        // however often the retry view is tapped.
        switch (v.getId()) {
            case R.id.network_view:
                refreshNetworkState();
                loadHandler.removeCallbacksAndMessages(null);
                loadHandler.sendEmptyMessageDelayed(0, delayTime);
                break;
        }
    }


    /**
     * Either shows the no-network layer and hides the progress bar and web view, or the reverse.
     * It returns early when the layout has not been built yet.
     */
    public final void refreshNetworkState() {
        if (netFrameLayout == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {

            netFrameLayout.set404Visiable(true);
            progressBar.setVisibility(View.GONE);
            webViewParent.setVisibility(View.GONE);

        } else {

            netFrameLayout.set404Visiable(false);
            progressBar.setVisibility(View.VISIBLE);
            webViewParent.setVisibility(View.VISIBLE);
        }
    }


    public PageWebViewClient webViewClient = new PageWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            long current = System.currentTimeMillis();
            boolean downloadTask = false;

            if (downloadTag != -1) {
                if (url != null && (url.endsWith(".apk") || url.contains(".apk?")) && url.startsWith("http")) {
                    downloadTask = true;
                }
            }
            if (url != null && (url.endsWith(".apk") || url.contains(".apk?"))) {
                downloadTask = true;
            }

            if (!downloadTask) {
                interceptedUrl = url;
            }
            return downloadTask;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the request, so such pages never load.
            sslErrorHandler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    };


    /**
     * 加载JS代码
     *
     * @param js
     */
    public final void loadJs(String js) {
        // Returns silently once webView is null. The snippet is wrapped by
        // X5JsBridge.buildTryCatchJs; from KitKat on it is run through evaluateJavascript with its
        // result only logged, and on older versions the wrapped string is passed to loadUrl. The
        // local named url shadows the url field.
        AppLog2.logDebug("WebViewFragmentTag", "webviewLoadJs js=" + js);
        if (webView == null) {
            return;
        }
        String url = X5JsBridge.buildTryCatchJs(js);
        AppLog2.logDebug("WebViewFragmentTag", "webviewLoadJs tryJs js=" + js);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    AppLog2.logDebug("WebViewFragmentTag", "webviewLoadJs responseJson =" + value);
                }
            });
        } else {
            webView.loadUrl(url);
            AppLog2.logDebug("WebViewFragmentTag", " mWebView.loadUrl(url);2>>>");
        }

    }

    /**
     * 修改标题栏返回按钮的显示状态
     *
     * @param visible
     */
    @Override
    public void setTitleImageVisible(boolean visible) {
        // Assumes rootView is already inflated; only a missing btn_back view is tolerated.
        ImageView imageView = rootView.findViewById(R.id.btn_back);
        if (imageView == null) return;
        if (visible) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        // Fixed page name this fragment reports through getPageName.
        return "p_scratch_tab";
    }

    /**
     * Last URL that shouldOverrideUrlLoading let through, i.e. the last one that was not an APK
     * link.
     */
    public String interceptedUrl;

    /**
     * Title and message come from the bridge and are rendered as HTML; empty bridge values keep
     * the layout's own text. Close only dismisses the dialog, while OK dismisses it and finishes
     * the activity.
     */
    public final void showNewGameDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_new_game, null);
        TextView title = view.findViewById(R.id.tv_title);
        TextView message = view.findViewById(R.id.tv_msg);
        if (jsBridge != null) {
            if (StringUtils.isNotEmpty(jsBridge.backDialogMsg)) {
                message.setText(Html.fromHtml(jsBridge.backDialogMsg));
            }
            if (StringUtils.isNotEmpty(jsBridge.backDialogTitle)) {

                title.setText(Html.fromHtml(jsBridge.backDialogTitle));
            }
        }
        dialog.setContentView(view);
        dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                getActivity().finish();

            }
        });
        dialog.show();
    }
}
