/*
 * Hosts a Tencent X5 WebView page inside a fragment and connects it to the app through a
 * JavaScript bridge and local broadcasts. onCreate must run first: it reads the arguments into
 * fields (the URL, download flags, platform_url), and onCreateView then uses them to pick a
 * layout, configure the WebView and load the page, either at once or through a delayed handler
 * message. URL query or fragment parameters decide the title bar, the floating back button and how
 * back presses behave. Later events such as resume, pause, a WeChat login code or a user-info
 * refresh reach the page as JavaScript run by runJs.
 */
package com.lannevel.box.fragment;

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
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appbox.baseutils.GlobalConfig;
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
import app.core.Logger;
import app.core.NetworkUtils;
import app.core.PageWebViewClient;
import app.core.StringUtils;
import app.core.UpdateChecker;
import app.core.UrlUtils;
import app.core.UserInfoView;
import app.core.X5JsBridge;

import org.json.JSONObject;

public class X5WebViewFragment  extends BaseFragment  implements UserInfoView, View.OnClickListener {
    private ProgressBar progressBar = null;
    private View rootView;
    private RelativeLayout networkView;
    /**
     * Page loaded when no URL argument is given; onCreateView overwrites it with a non-empty
     * argument URL, so the delayed loader and the network-retry click always reload the current
     * target.
     */
    private String defaultUrl = "https://games.app.example/saiyan_game_center/1.0.0.5/index.html#/index?hide_title=1&screenDirection=2&isTab=1";


    private ViewGroup webViewParent;
    private WxLoginReceiver wxLoginReceiver;
    private TextView titleView;
    private View shareButton;
    /**
     * Set from the back_page URL parameter; "1" makes the R.id.back button step back in WebView
     * history before anything else, and it may become null when the parameter is absent.
     */
    private String backPage = "0";
    private long lastTime;
    private String from = "";

    /**
     * -1 means no download tag; any other value enables the APK download listener and the APK
     * branch in shouldOverrideUrlLoading.
     */
    private int downloadTag = -1;
    private boolean schemeSupport = false;
    private String packageName = "";
    private boolean installToOutSide = false;
    private final Handler handler = new Handler();
    private boolean hideTitle = false;
    private boolean hideTitleBar = false;
    private UserInfoReceiver userInfoReceiver;
    private String currentUrl;
    private X5JsBridge jsBridge;
    private String platformUrl;
    /**
     * Delay in milliseconds before the first load and before each retry load; the argument default
     * is also 400, and 0 or less loads at once.
     */
    private int delayTime = 400;

    /**
     * Bound to the Looper of the thread that builds the fragment; message 0 loads whatever
     * defaultUrl holds when the message is delivered, not when it was posted.
     */
    private Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                webView.loadUrl(defaultUrl);
            }
        }
    };

    private PageWebViewClient pageClient = new PageWebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page whose certificate fails, rather than
            // continuing past the error.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.currentTimeMillis();
            long lastLoadTime = lastTime;
            int tag = downloadTag;
            boolean intercept = true;
            // apk links are only downloaded when a download tag was given
            boolean isApk = tag != -1 && url != null && (url.endsWith(".apk") || url.contains(".apk?")) && url.startsWith("http");
            // Only non-APK links are handed back to the WebView; an APK link with tag -1 keeps
            // intercept true, so it is consumed without any download.
            if (url == null || !url.endsWith(".apk") && !url.contains(".apk?")) {
                intercept = isApk;
            }
            if (isApk) {
                UpdateChecker.getInstance().downloadApk(url, Uri.parse(url).getLastPathSegment());
            }
            // currentUrl only tracks URLs that the WebView goes on to load itself.
            if (!intercept) {
                currentUrl = url;
            }
            return intercept;
        }
    };

    /**
     * Runs from onCreate before any view exists, so every field it sets is ready when onCreateView
     * reads it. A null bundle leaves all defaults in place.
     */
    private void handleArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        this.url = arguments.getString("url");
        Logger.logDebug("WebViewFragmentTag", "handleArguments url=" + this.url);
        this.delayTime = arguments.getInt("delayTime", 400);
        String key = arguments.getString("tabkey");

        String url = this.url;
        Uri originUri = null;
        // If parsing fails, originUri stays null; hasUrlParam then reads this.url through UrlUtils
        // when it has a '#', and otherwise its exception is caught and it returns false.
        try {
            originUri = Uri.parse(url);
        } catch (Exception e) {
        }
        //先判断是否有sdhzInfo的参数,这种是拼接在url后面的
        if (hasUrlParam(originUri, "sdhzinfo")) {
            // Download settings then come from the JSON in the URL, and the bundle's downloadTag,
            // packageName, schemeSupport and installToOutSide are ignored.
            this.url = handleSdhzUrl(this.url);
        } else {
            this.downloadTag = arguments.getInt("downloadTag", -1);
            this.packageName = arguments.getString("packageName");
            this.schemeSupport = arguments.getBoolean("schemeSupport", false);
            this.installToOutSide = arguments.getBoolean("installToOutSide", false);
        }

        // From here on hasUrlParam checks the possibly rewritten this.url when it contains '#',
        // but originUri, built from the URL before the rewrite, otherwise.
        if (hasUrlParam(originUri, "extra_params")) {
            String extra = null;
            if (this.url.contains("#")) {
                HashMap<String, String> paramsMap = UrlUtils.parseParams(this.url);
                extra = paramsMap.get("extra_params");
            } else {
                extra = originUri.getQueryParameter("extra_params");
            }
        }


        if (hasUrlParam(originUri, "platform_url")) {
            if (this.url.contains("#")) {
                Uri uri = Uri.parse(originUri.getEncodedFragment());
                if (uri != null) {
                    platformUrl = uri.getQueryParameter("platform_url");
                }
            } else {
                platformUrl = originUri.getQueryParameter("platform_url");
            }
            if (!TextUtils.isEmpty(platformUrl)) {
                try {
                    // getQueryParameter has already decoded the value once; this decodes it again,
                    // turning any remaining percent escapes and '+' into characters, and keeps the
                    // earlier value if decoding throws.
                    platformUrl = URLDecoder.decode(platformUrl);
                } catch (Exception e) {

                }
            }
        }

        String reward = arguments.getString("reward");
        this.from = arguments.getString("from");
        String extraInfo = arguments.getString("extraInfo");
        String url_prefix = arguments.getString("url_prefix");
        String title = arguments.getString("title");
        String description = arguments.getString("description");
        String ad_id = arguments.getString("ad_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.logDebug("WebViewFragmentTag", "from==" + from + "url=" + url);
        final String url = this.url;
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
        }

        // Stays "0" unless the URL carries a non-empty hide_navigation value; only "1" selects the
        // top layout.
        String hide_navigation = "0";
        if (hasUrlParam(uri, "hide_navigation")) {
            if (this.url.contains("#")) {
                Uri fragmentUri = Uri.parse(uri.getEncodedFragment());
                if (fragmentUri != null) {
                    hide_navigation = fragmentUri.getQueryParameter("hide_navigation");
                }
            } else {
                hide_navigation = uri.getQueryParameter("hide_navigation");
            }
        }

        Logger.logDebug("WebViewFragmentTag", "hide_navigation==" + hide_navigation);
        if ("1".equals(hide_navigation)) {
            rootView = inflater.inflate(R.layout.layout_x5_webview_activity_top,
                    container, false);
        } else {
            rootView = inflater.inflate(R.layout.layout_x5_webview_activity,
                    container, false);
        }


        shareButton = rootView.findViewById(R.id.bottom_xiaosuanpan_shareBtn);

        networkView = rootView.findViewById(R.id.network_view);
        networkView.setOnClickListener((View.OnClickListener) this);

        // The WebView is made in code and added to web_view_parent to fill it, so both layouts
        // only need a container with that id.
        webView = new X5BaseWebView(getActivity(), null);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webViewParent = rootView.findViewById(R.id.web_view_parent);
        webViewParent.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        progressBar = rootView.findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(
                R.drawable.webview_progressbar_color));

        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText("");
        updateNetworkView();

        // When backPage is "1" and history exists, this goes back and hides the share button;
        // otherwise the bridge's interceptBack flag decides between history and closing the
        // activity.
        rootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals("1", backPage)) {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                        hideShareBtn();
                        return;
                    }
                }
                if (jsBridge != null && jsBridge.interceptBack) {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        getActivity().finish();
                    }
                } else {
                    getActivity().finish();
                }
            }
        });

        // The client is unlocked on each view creation because the same pageClient instance is
        // reused for the fragment's lifetime.
        pageClient.setJumpLocked(false);
        webView.setWebViewClient(pageClient);

        jsBridge = new X5JsBridge(getActivity(), webView);
        // Page scripts reach the bridge under the global name JSObj.
        webView.addJavascriptInterface(jsBridge, "JSObj");
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
                                       JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);

                titleView.setText(title);
                // titleView is only watched for taps when the page title equals this exact text.
                if (titleView != null && "我要合作".equals(title)) {
                    setupTitleClickListener();
                }

            }
        });

        // The listener exists only with a download tag, so without one a server-triggered download
        // is left to the WebView's default handling.
        if (downloadTag != -1) {
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                            long contentLength) {
                    UpdateChecker.getInstance().downloadApk(url, Uri.parse(url).getLastPathSegment());
                }
            });
        }

        WebSettings webSetting = webView.getSettings();

        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);

        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Unregistering any earlier receiver keeps a recreated view from leaving two receivers
        // registered for the same actions.
        if (wxLoginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wxLoginReceiver);
        }
        wxLoginReceiver = new WxLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_login");
        intentFilter.addAction("action_refresh_user_info_state");
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(wxLoginReceiver,
                        intentFilter);

        Logger.logDebug("WebViewFragmentTag", "url=" + url);
        // The local url is the value of this.url when the view was created; an empty one loads
        // defaultUrl immediately, ignoring delayTime.
        if (TextUtils.isEmpty(url)) {
            webView.loadUrl(defaultUrl);
        } else {
            defaultUrl = this.url;
            if (delayTime > 0) {
                Logger.logDebug("WebViewFragmentTag", "delayTime > 0=");
                loadHandler.sendEmptyMessageDelayed(0, delayTime);
            } else {
                webView.loadUrl(this.url);
            }

            // Title, back and account parameters are only read when a URL argument was given; with
            // the default page the title bar keeps its layout visibility.
            String updateAccount = "0";
            try {

                if (url.contains("#")) {
                    HashMap<String, String> paramsMap = UrlUtils.parseParams(url);
                    backPage = paramsMap.get("back_page");
                    updateAccount = paramsMap.get("update_account");
                    // hide_title "1" hides the whole title bar, while "2" hides it but shows the
                    // floating back image; any other value keeps the bar.
                    hideTitle = "1".equals(paramsMap.get("hide_title"));
                    hideTitleBar = "2".equals(paramsMap.get("hide_title"));
                } else {
                    backPage = uri.getQueryParameter("back_page");
                    updateAccount = uri.getQueryParameter("update_account");
                    hideTitle = "1".equals(uri.getQueryParameter("hide_title"));
                    hideTitleBar = "2".equals(uri.getQueryParameter("hide_title"));
                }
            } catch (Exception e) {

            }

            // For hide_title=2, hideTitle is false so the bar is shown here, then hideTitleBar
            // hides it again below and makes btn_back visible.
            if (hideTitle) {
                rootView.findViewById(R.id.title_bar).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
            }
            ImageView backImage = rootView.findViewById(R.id.btn_back);
            // The floating back image checks history first only when the bridge intercepts back;
            // otherwise, or with no history, it shows the confirm dialog if the bridge asked for
            // one, else closes the activity.
            backImage.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (jsBridge != null) {
                        if (jsBridge.interceptBack) {
                            if (webView != null && webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                if (jsBridge.backDialogShow) {
                                    showGameDialog();
                                } else {
                                    getActivity().finish();
                                }
                            }
                        } else {
                            if (jsBridge.backDialogShow) {
                                showGameDialog();
                            } else {
                                getActivity().finish();
                            }
                        }
                    } else {
                        getActivity().finish();
                    }

                }
            });
            if (hideTitleBar) {
                backImage.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.title_bar).setVisibility(View.GONE);
            } else {
                backImage.setVisibility(View.GONE);

            }
            // The bridge is given this fragment as host only on this branch, so a page opened with
            // the default URL has no host set.
            jsBridge.setHost(this);
        }
        // The sync manager is created before getInstance is called on it, then cookies are synced
        // once per view creation.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();


        return rootView;
    }

    /**
     * Taps are timed only; the branch reached after five quick taps returns without further work.
     */
    private void setupTitleClickListener() {
        this.titleView.setOnClickListener(new View.OnClickListener() {
            long[] mHits = new long[5];

            @Override
            public void onClick(View view) {
                // keeps the times of the last five taps
                //src 辗转复制数组中开始位置
                //dst 目标数组
                //dstPos 目标起始位置
                //lenght 要复制的数组元素的数量
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                String channel = GlobalConfig.getInstance().getChannel();
                // True when the oldest of the last five taps happened within 3000 ms; taps at
                // 1000, 1500, 2000, 2500 and 3000 ms give 1000 >= 3000 - 3000.
                if (mHits[0] >= SystemClock.uptimeMillis() - 3 * 1000) {

                    if ("adx-test".equalsIgnoreCase(channel)) {
                    }
                    return;
                }
            }
        });
    }

    /**
     * Called only after a back step in history, so the share button does not stay visible for the
     * previous page.
     */
    private void hideShareBtn() {
        if (this.shareButton != null) {
            int visibility = this.shareButton.getVisibility();
            if (visibility == View.VISIBLE) {
                this.shareButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads download settings packed as JSON in the sdhzinfo parameter and returns the URL with
     * that parameter emptied; an empty URL or an empty value returns the input unchanged.
     */
    private String handleSdhzUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Logger.logDebug("WebViewFragmentTag---handlerUrl 111-----", "url----" + url);
            Uri uri = Uri.parse(url);
            String sdhzinfo = null;
            if (url.contains("#")) {
                HashMap<String, String> paramsMap = UrlUtils.parseParams(url);
                sdhzinfo = paramsMap.get("sdhzinfo");
            } else {
                sdhzinfo = uri.getQueryParameter("sdhzinfo");
            }
            if (!TextUtils.isEmpty(sdhzinfo)) {
                try {
                    // Invalid JSON is only logged: the fields keep their earlier values, but the
                    // parameter is still blanked below.
                    JSONObject jsonObject = new JSONObject(sdhzinfo);
                    this.downloadTag = jsonObject.optInt("downloadTag", -1);
                    this.packageName = jsonObject.optString("packageName");
                    this.installToOutSide = jsonObject.optBoolean("installToOutSide", false);
                    this.schemeSupport = jsonObject.optBoolean("schemeSupport", false);
                    Logger.logDebug("WebViewFragmentTag---handlerUrl 222-----", "downloadTag----" + downloadTag + "   packageName=" + packageName + "   installToOutSide=" + installToOutSide + "   schemeSupport=" + schemeSupport);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The key stays with an empty value, so hasUrlParam reports it as absent
                // afterwards; only the query before any '#' is rebuilt, and the fragment is kept
                // as is.
                uri = this.replaceQueryParam(uri, "sdhzinfo", "");
                Logger.logDebug("WebViewFragmentTag---handlerUrl 333-----", "url----" + uri.toString());
                return uri.toString();
            }
        }
        return url;
    }

    /**
     * Shows the retry view and hides the page and progress bar while offline, and does the reverse
     * when online; it reads the views, so it needs onCreateView to have run.
     */
    private void updateNetworkView() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            networkView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            webViewParent.setVisibility(View.GONE);
        } else {
            networkView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            webViewParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Title and message come from the bridge as HTML; empty values leave the layout's own text.
     */
    private void showGameDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_new_game, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        if (jsBridge != null) {
            if (StringUtils.isNotEmpty(jsBridge.backDialogMsg)) {
                tvMsg.setText(Html.fromHtml(jsBridge.backDialogMsg));
            }
            if (StringUtils.isNotEmpty(jsBridge.backDialogTitle)) {
                tvTitle.setText(Html.fromHtml(jsBridge.backDialogTitle));
            }
        }
        dialog.setContentView(view);
        dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Confirming closes the dialog first, then the host activity.
                getActivity().finish();
            }
        });
        dialog.show();
    }

    /**
     * Registered for both wx_login and the user-info action, but it only acts on wx_login with a
     * non-empty code and a bridge.
     */
    public class WxLoginReceiver extends BroadcastReceiver {

        public WxLoginReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wx_login".equals(intent.getAction()) && jsBridge != null) {
                String code = intent.getStringExtra("code");
                Logger.logDebug("dev", ">>>code " + code);
                if (StringUtils.isNotEmpty(code)) {

                    // The code is placed inside single quotes, so the page function receives it as
                    // a string argument.
                    runJs("window.getWXCode('" + code + "')");
                }
            }
        }

    }

    /**
     * 替换url中的查询
     *
     * @param uri   原始的Uri
     */
    private Uri replaceQueryParam(Uri uri, String key, String value) {
        // Rebuilds the query in the order of the first occurrence of each name; getQueryParameter
        // returns only the first value, so "?a=1&a=2&b=3" becomes "?a=1&b=3". An opaque URI throws
        // from getQueryParameterNames, and the builder then returns the URI with its query
        // cleared.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        try {
            for (String k : uri.getQueryParameterNames()) {
                if (k.equals(key)) {
                    builder.appendQueryParameter(k, value);
                } else {
                    builder.appendQueryParameter(k, uri.getQueryParameter(k));
                }
            }
        } catch (Exception e) {
        }
        return builder.build();
    }

    /**
     * url是否带有特定的参数
     */
    private boolean hasUrlParam(Uri uri, String key) {
        // A key counts as present only with a non-empty value, so "key=" is treated as absent; a
        // null this.url throws inside the try and yields false.
        try {
            String result = null;
            if (this.url.contains("#")) {
                HashMap<String, String> paramsMap = UrlUtils.parseParams(this.url);
                result = paramsMap.get(key);
            } else {
                result = uri.getQueryParameter(key);
            }
            Logger.logDebug("WebViewFragmentTag---urlContainerParam", "result----" + result);
            return !TextUtils.isEmpty(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Arguments are handled here rather than in onCreateView so the fields are set before the view
     * reads them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("WebViewFragmentTag", "handleArguments getArguments()=" + getArguments());
        handleArguments(getArguments());
    }

    /**
     * Registered only through registerUserInfoListener, and it forwards the refresh to the page
     * only while the bridge says the page is listening.
     */
    public class UserInfoReceiver extends BroadcastReceiver {

        public UserInfoReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logDebug("TAG", "MsgReceiver action" + intent.getAction());
            if (StringUtils.isEqual("action_refresh_user_info_state",
                    intent.getAction())) {
                if (jsBridge != null && jsBridge.isUserInfoListening) {
                    runJs("window.userInfoChange()");
                }
            }
        }
    }

    /**
     * The script is wrapped by buildTryCatchJs, then run with evaluateJavascript on KitKat and
     * newer or through loadUrl on older versions; before the WebView exists the call does nothing.
     */
    private void runJs(String js) {
        Logger.logDebug("WebViewFragmentTag", "webviewLoadJs js=" + js);
        if (webView != null) {
            String tryJs = X5JsBridge.buildTryCatchJs(js);
            Logger.logDebug("WebViewFragmentTag", "webviewLoadJs tryJs js=" + js);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(tryJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String responseJson) {
                        Logger.logDebug("WebViewFragmentTag", "webviewLoadJs responseJson =" + responseJson);
                    }
                });
            } else {
                webView.loadUrl(tryJs);
                Logger.logDebug("WebViewFragmentTag", " mWebView.loadUrl(url);2>>>");
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Clearing both handlers keeps a pending delayed load from reaching the destroyed WebView.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(wxLoginReceiver);
        unRegisterUserInfoListener();
        handler.removeCallbacksAndMessages(null);
        loadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebug("WebViewFragmentTag", "onResume");
        if (jsBridge != null) {
            if (jsBridge.resumePauseEnabled) {
                Logger.logDebug("WebViewFragmentTag", "window.onResume()");
                runJs("window.onResume()");
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.network_view) {
            updateNetworkView();
            // Pending loads are removed first so repeated taps queue only one reload of
            // defaultUrl.
            loadHandler.removeCallbacksAndMessages(null);
            loadHandler.sendEmptyMessageDelayed(0, delayTime);
        }
    }

    /**
     * The null check makes repeated calls register a single receiver; unRegisterUserInfoListener
     * resets the field so it can be registered again.
     */
    @Override
    public void registerUserInfoListener() {
        if (userInfoReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_refresh_user_info_state");
            userInfoReceiver = new UserInfoReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(userInfoReceiver,
                    intentFilter);
        }
    }

    @Override
    public void unRegisterUserInfoListener() {
        if (userInfoReceiver != null) {
            LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(userInfoReceiver);
            userInfoReceiver = null;
        }
    }


    /**
     * Reads rootView, so it must only be called after onCreateView.
     */
    @Override
    public void setTitleImageVisible(boolean visible) {
        ImageView backImage = rootView.findViewById(R.id.btn_back);
        if (backImage != null) {
            if (visible) {

                backImage.setVisibility(View.VISIBLE);
            } else {
                backImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This can run before onCreateView; runJs then skips the script because the WebView is null,
     * and the networkView check skips the view update.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.logDebug("TAG", "isVisibleToUser");
        // Unlike onResume, the resume and pause scripts here do not depend on the bridge's
        // resumePauseEnabled flag.
        if (isVisibleToUser) {
            runJs("window.onResume()");
        } else {
            runJs("window.onPause()");
        }
        if (isVisibleToUser) {
            if (networkView != null) {
                updateNetworkView();
            }
            // User info is refreshed each time the fragment becomes visible, whether or not its
            // view exists.
            AccountManager.getInstance().refreshUserInfo();
        }

    }
}
