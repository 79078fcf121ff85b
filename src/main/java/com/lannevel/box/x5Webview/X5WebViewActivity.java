/*
 * Shows a web page in the SDK WebView and sets it up from the launching intent and from parameters
 * carried in the page URL. startWebViewActivity puts the URL into an intent. onCreate runs
 * parseIntent first, then builds the layout, WebView, settings, bridge and back buttons, and
 * finally loads targetUrl: at once, after delayTime through messageHandler, or as the error page
 * when the URL is empty. URL parameters are read from the query, or through UrlUtils.parseParams
 * whenever the URL contains '#'. The X5JsBridge held in jsBridge carries flags set by the page
 * (interceptBack, backDialogShow, resumePauseEnabled, isUserInfoListening, needCrop), and the back
 * buttons, lifecycle callbacks, receiver and image results all check them.
 */
package com.lannevel.box.x5Webview;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.customview.NoNetWitheFrameLayout;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.video.lzms.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.core.UpdateChecker;
import app.core.AccountManager;
import app.core.AppLog2;
import app.core.DialogUtils;
import app.core.ImageSaver;
import app.core.NetworkUtils;
import app.core.MethodCode;
import app.core.OnPermissionGranted;
import app.core.MethodTag;
import app.core.PageWebViewClient;
import app.core.PermissionRationaleHelper;
import app.core.PermissionRequest;
import app.core.StatusBarHelper;
import app.core.StringUtils;
import app.core.UrlUtils;
import app.core.UserInfoView;
import app.core.X5JsBridge;

import org.json.JSONObject;

/**
 * Implements UserInfoView so the page can report its id and parameters and listen for the local
 * user-info refresh broadcast. Most state lives in public fields that parseIntent and onCreate
 * fill before the page loads.
 */
public class X5WebViewActivity extends AppBoxBaseActivity implements UserInfoView {

    /**
     * Key read from the launch URL, either as a query parameter or inside a '#' fragment.
     */
    public static String screenDirectionKey = "screenDirection";
    public X5BaseWebView webView;
    public ProgressBar progressBar = null;
    /**
     * Loaded instead of targetUrl when the intent carries no URL.
     */
    public String loadErrorUrl = "http://static.example/video_app_test/loading_error/index.html";
    public String targetUrl = null;
    public String extraParams;
    /**
     * Built by the thread that constructs the activity, so its messages run there. Message 0 is
     * the delayed first load that onCreate schedules when delayTime is above zero.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //判断消息是否是这次要处理的
            switch (msg.what) {
                case 0:
                    // When the delay runs out while offline, nothing is loaded and there is no
                    // retry here; only the offline view's refresh button loads again.
                    if (NetworkUtils.isNetworkAvailable(X5WebViewActivity.this)) {
                        webView.loadUrl(targetUrl);
                    }
            }
        }
    };
    /**
     * "1" makes the R.id.back button step back through page history first. onCreate sets it from
     * back_page, and a missing parameter leaves it null.
     */
    public String backPage = "0";
    public TextView titleView;
    public ViewGroup webViewParent;
    public String titleText = "";
    public static boolean state;
    public Bitmap shareBitmap;
    public View bottomShareView;
    public X5JsBridge jsBridge;
    /**
     * "1" makes onDestroy ask AccountManager to refresh user info.
     */
    public String updateAccount = "0";
    public String from = "";
    public String localClickFrom = "";
    public String urlPrefix;
    public String platformUrl;
    public long lastTimestamp;
    /**
     * Intent extra names that parseIntent reads when the URL has no non-empty sdhzinfo.
     */
    public static final String key_download_tag = "downloadTag";
    public static final String key_schemeSupport = "schemeSupport";
    public static final String key_packageName = "packageName";
    public static final String key_installToOutSide = "installToOutSide";
    /**
     * -1 turns off page-triggered .apk downloads; any other value lets shouldOverrideUrlLoading
     * start one. It comes from the sdhzinfo JSON or from the key_download_tag extra.
     */
    public int downloadTag = -1;
    public boolean schemeSupport = false;
    public String packageName = "";
    public boolean installToOutSide = false;
    /**
     * The last URL the client let the WebView load itself, meaning any navigation that is not an
     * .apk link.
     */
    public String pendingUrl;
    /**
     * Built once at class load under the external storage root, as "<root>/compress".
     */
    public static final String tagetPathHost = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "compress";
    public final Handler mainHandler = new Handler();
    public boolean hideTitle = false;
    public boolean showBack = false;
    /**
     * Milliseconds to wait before the first load, read from the "delayTime" extra.
     */
    public int delayTime = 0;
    public boolean titleBlack = false;
    public NoNetWitheFrameLayout netFrameLayout;

    /**
     * A boolean extra that gives the title bar a dark background, white text and a matching back
     * icon.
     */
    public static final String key_title_color_black = "key_title_color_black";


    /**
     * Overload that launches with no changes to the intent.
     */
    public static void startWebViewActivity(Context context, String url) {
        startWebViewActivity(context, url, null);
    }

    /**
     * Starts the activity with the URL in the "url" extra. The modifier can add more extras, such
     * as key_download_tag or key_title_color_black, before launch. screenOri is only parsed and
     * logged, and any parse failure (a null url, for example) is swallowed.
     */
    public static void startWebViewActivity(Context context, String url, IntentModifier modifier) {
        AppLog2.logDebug("WebViewTag", "url=" + url);
        String screenOri = "";
        try {
            Uri uri = Uri.parse(url);

            if (url.contains("#")) {
                screenOri = (String) UrlUtils.parseParams(url).get(screenDirectionKey);
            } else {
                screenOri = uri.getQueryParameter(screenDirectionKey);
            }

        } catch (Exception e) {
        }
        AppLog2.logDebug("WebViewTag", "screenOri=" + screenOri);
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra("url", url);
        if (modifier != null) {
            modifier.modify(intent);
        }
        context.startActivity(intent);

    }

    /**
     * Reads the sdhzinfo parameter as JSON into downloadTag, packageName, installToOutSide and
     * schemeSupport, then returns the URL with that parameter's value blanked. Without such a
     * value the URL comes back unchanged.
     */
    public final String extractSdhzInfo(String url) {
        if (!TextUtils.isEmpty(url)) {
            AppLog2.logDebug("WebViewTag---handlerUrl 111-----", "url----" + url);
            Uri uri = Uri.parse(url);

            String sdhzInfo = null;

            if (url.contains("#")) {
                sdhzInfo = UrlUtils.parseParams(url).get("sdhzinfo");
            } else {
                sdhzInfo = uri.getQueryParameter("sdhzinfo");
            }


            if (!TextUtils.isEmpty(sdhzInfo)) {

                try {
                    // {"downloadTag":2,"packageName":"p"} gives downloadTag 2, packageName "p" and
                    // both booleans false. Malformed JSON leaves the four fields as they were, but
                    // the parameter is still blanked below.
                    JSONObject jsonObject = new JSONObject(sdhzInfo);
                    downloadTag = jsonObject.optInt("downloadTag", -1);
                    packageName = jsonObject.optString("packageName");
                    installToOutSide = jsonObject.optBoolean("installToOutSide", false);
                    schemeSupport = jsonObject.optBoolean("schemeSupport", false);
                    AppLog2.logDebug("WebViewTag---handlerUrl 222-----", "downloadTag----" + downloadTag + "   packageName=" + packageName + "   installToOutSide=" + installToOutSide + "   schemeSupport=" + schemeSupport);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the query before any '#' is rebuilt, so a value that sits inside the
                // fragment stays in the returned URL.
                Uri url_ = replaceQueryParam(uri, "sdhzinfo", "");

                AppLog2.logDebug("WebViewTag---handlerUrl 333-----", "url----" + url_.toString());

                String newUrl = url_.toString();

                return newUrl;
            }
        }
        return url;
    }

    /**
     * Fills the activity's fields from an intent; onCreate calls it and onNewIntent calls it
     * again. targetUrl must be assigned first, because hasUrlParam reads that field, not its Uri
     * argument, to decide how to parse.
     */
    public final void parseIntent(Intent intent) {
        if (intent != null) {
            targetUrl = intent.getStringExtra("url");

            Uri uri = null;
            // Uri.parse fails on a null URL, so uri stays null. hasUrlParam then answers false,
            // because its own access to targetUrl throws and is caught.
            try {
                uri = Uri.parse(targetUrl);
            } catch (Exception e) {
            }

            // Download settings come from the URL when it carries a non-empty sdhzinfo, and from
            // the separate intent extras otherwise.
            if (hasUrlParam(uri, "sdhzinfo")) {
                targetUrl = extractSdhzInfo(targetUrl);
            } else {
                downloadTag = intent.getIntExtra(key_download_tag, -1);
                packageName = intent.getStringExtra(key_packageName);
                schemeSupport = intent.getBooleanExtra(key_schemeSupport, false);
                installToOutSide = intent.getBooleanExtra(key_installToOutSide, false);
            }

            if (hasUrlParam(uri, "extra_params")) {
                if (targetUrl.contains("#")) {
                    extraParams = UrlUtils.parseParams(targetUrl).get("extra_params");
                } else {
                    extraParams = uri.getQueryParameter("extra_params");
                }
            }

            if (hasUrlParam(uri, "platform_url")) {
                if (targetUrl.contains("#")) {
                    // For a hash-routed URL the fragment is parsed as a URI of its own:
                    // "#/page?platform_url=x" yields "/page?platform_url=x", whose query holds
                    // platform_url=x.
                    Uri fragmentUri = Uri.parse(uri.getEncodedFragment());

                    if (fragmentUri != null) {
                        platformUrl = fragmentUri.getQueryParameter("platform_url");
                    }
                } else {
                    platformUrl = uri.getQueryParameter("platform_url");
                }

                if (!TextUtils.isEmpty(platformUrl)) {
                    try {
                        platformUrl = URLDecoder.decode(platformUrl);
                    } catch (Exception e) {
                    }
                }
            }
            intent.getStringExtra("reward");
            from = intent.getStringExtra("from");
            // isAdx is true only when the "from" extra is exactly "adx".
            isAdx = StringUtils.equals("adx", from);
            intent.getStringExtra("extraInfo");
            localClickFrom = intent.getStringExtra("local_click_from");
            urlPrefix = intent.getStringExtra("url_prefix");
            titleText = intent.getStringExtra("title");
            intent.getStringExtra("description");
            intent.getStringExtra("ad_id");
            titleBlack = intent.getBooleanExtra(key_title_color_black, false);


        }
    }

    /**
     * Hides the share bar if it is showing. Called when the title back button steps back in
     * history and when a new intent reloads the page.
     */
    public final void hideBottomShare() {
        if (bottomShareView != null && bottomShareView.getVisibility() == View.VISIBLE) {
            bottomShareView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the 404/back view and the page according to current connectivity. It needs
     * progressBar and webViewParent already assigned, which is why onCreate calls it only after
     * finding both.
     */
    public final void updateNoNetView() {
        if (netFrameLayout == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            netFrameLayout.set404Visiable(true);
            progressBar.setVisibility(View.GONE);
            webViewParent.setVisibility(View.GONE);
            netFrameLayout.setbackVisiable(true);
            // In the offline view, back closes the activity instead of stepping through page
            // history.
            netFrameLayout.setbackListener(new NoNetWitheFrameLayout.BackListener() {
                @Override
                public void onBack() {
                    finish();
                }
            });
        } else {
            netFrameLayout.setbackVisiable(false);
            netFrameLayout.set404Visiable(false);
            progressBar.setVisibility(View.VISIBLE);
            webViewParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Downloads and decodes the share icon on a new background thread and stores it in
     * shareBitmap. An empty URL does nothing, and an image that fails to decode stores null.
     */
    public final void loadShareImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        URL imageUrl = new URL(url);
                        HttpURLConnection con = (HttpURLConnection) imageUrl.openConnection();
                        try {
                            InputStream is = con.getInputStream();
                            try {
                                Bitmap bitmap = BitmapFactory.decodeStream(is);
                                shareBitmap = bitmap;
                            } finally {
                                is.close();
                            }
                        } finally {
                            con.disconnect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Rebuilds the query with one parameter's value replaced, keeping path and fragment.
     * "a?x=1&sdhzinfo=j&y=2" with newValue "" gives "a?x=1&sdhzinfo=&y=2". A repeated name keeps
     * only its first value, because each name is visited once and getQueryParameter returns the
     * first match.
     */
    public final Uri replaceQueryParam(Uri uri, String param, String newValue) {
        // The query is cleared first so the loop can re-append each parameter exactly once.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        try {
            Set<String> names = uri.getQueryParameterNames();
            for (Iterator<String> it = names.iterator(); it.hasNext(); ) {
                String name = it.next();
                String value = name.equals(param) ? newValue : uri.getQueryParameter(name);
                builder.appendQueryParameter(name, value);
            }
        } catch (Exception e) {
        }

        return builder.build();
    }

    /**
     * Asks the user to confirm leaving the page. Title and message keep the layout's text unless
     * the bridge set them, in which case they are rendered as HTML.
     */
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.BaseDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_new_game, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView text_msg = view.findViewById(R.id.tv_msg);

        if (jsBridge != null) {
            if (StringUtils.isNotEmpty(jsBridge.backDialogMsg)) {
                text_msg.setText(Html.fromHtml(jsBridge.backDialogMsg));
            }

            if (StringUtils.isNotEmpty(jsBridge.backDialogTitle)) {
                tv_title.setText(Html.fromHtml(jsBridge.backDialogTitle));
            }
        }

        dialog.setContentView(view);

        dialog.findViewById(R.id.btn_close)
                .setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });

        dialog.findViewById(R.id.btn_ok)
                .setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Close only dismisses the dialog; OK also finishes the activity.
                                dialog.cancel();
                                finish();
                            }
                        });

        dialog.show();
    }

    /**
     * Reports whether param has a non-empty value, so "?a=" counts as absent. It uses
     * UrlUtils.parseParams on targetUrl when that contains '#', and uri's query otherwise. Any
     * exception, including a null targetUrl or uri, gives false.
     */
    public final boolean hasUrlParam(Uri uri, String param) {
        String result = null;
        boolean isExist = false;
        try {

            if (targetUrl.contains("#")) {
                result = UrlUtils.parseParams(targetUrl).get(param);
            } else {
                result = uri.getQueryParameter(param);
            }

            AppLog2.logDebug("WebViewTag---urlContainerParam", "result----" + result);

            if (!TextUtils.isEmpty(result)) {
                isExist = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * Runs script in the page, wrapped by X5JsBridge.buildTryCatchJs; does nothing before the
     * WebView exists. From KitKat on it uses evaluateJavascript and only logs the returned value.
     */
    public final void runJavascript(String js) {
        AppLog2.logDebug("WebViewTag", "webviewLoadJs js=" + js);
        if (webView != null) {
            final String tryJs = X5JsBridge.buildTryCatchJs(js);
            AppLog2.logDebug("WebViewTag", "webviewLoadJs tryJs js=" + js);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(tryJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        AppLog2.logDebug("WebViewTag", "webviewLoadJs responseJson =" + value);
                    }
                });
            } else {
                webView.loadUrl(tryJs);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog2.logDebug("sendfile", resultCode + "  " + requestCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // openCamera stored photoPath when the capture started.
                    if (jsBridge.photoPath == null) {
                        Toast.makeText(this, "没有获取到图片，请重试！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (jsBridge.needCrop) {
                        // Cropping starts another request, whose result arrives as case 102 with
                        // the cropped file in the "path" extra.
                        ImageSaver.cropImage(this, jsBridge.photoPath, 102);
                    } else {
                        if (jsBridge.photoPath != null) {
                            File pendingImage = new File(jsBridge.photoPath);
                            jsBridge.handleFile(pendingImage);
                        }
                    }
                    break;
                case ImageSaver.REQUEST_PICK:
                    if (jsBridge.needCrop) {
                        if (data != null) {
                            ImageSaver.cropImage(this, ImageSaver.getPathFromUri(this, data.getData()), 102);
                        }
                    } else {
                        if (ImageSaver.getPathFromIntent(data, this) != null) {
                            String filePath = ImageSaver.getPathFromIntent(data, this);
                            File pendingImage = null;
                            if (filePath != null) {
                                pendingImage = new File(filePath);
                            }
                            jsBridge.handleFile(pendingImage);
                        }
                    }
                    break;
                case 102:
                    if (data != null) {
                        jsBridge.cropPath = data.getStringExtra("path");
                        if (StringUtils.isNotEmpty(jsBridge.cropPath)) {
                            File pendingImage = new File(jsBridge.cropPath);
                            jsBridge.handleFile(pendingImage);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * System back steps through page history only when the bridge set interceptBack. Otherwise, or
     * when no history is left, the default back behaviour applies.
     */
    public void handleBackPress() {
        if (jsBridge == null || !jsBridge.interceptBack) {
            super.onBackPressed();
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        parseIntent(getIntent());

        AppLog2.logDebug("WebViewTag", "from==" + from);


        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            // Build.VERSION.SDK is the API level as a string; if parsing fails, the flag is simply
            // skipped.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }

        Uri uri = null;
        try {
            uri = Uri.parse(targetUrl);
        } catch (Exception e) {
        }

        String hideNavi = "0";

        if (hasUrlParam(uri, "hide_navigation")) {
            if (targetUrl.contains("#")) {
                Uri fragmentUri = Uri.parse(uri.getEncodedFragment());

                if (fragmentUri != null) {
                    hideNavi = fragmentUri.getQueryParameter("hide_navigation");
                }
            } else {
                hideNavi = uri.getQueryParameter("hide_navigation");
            }
        }
        // "1" picks the layout variant without navigation; a missing or different value keeps the
        // default layout.
        if ("1".equals(hideNavi)) {
            setContentView(R.layout.layout_x5_webview_activity_top);
        } else {
            setContentView(R.layout.layout_x5_webview_activity);
        }
        netFrameLayout = (NoNetWitheFrameLayout) findViewById(R.id.net_frame_layout);
        // Retry reloads targetUrl only once the network is back; otherwise the offline view stays.
        netFrameLayout.setRefreshListener(new NoNetWitheFrameLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(X5WebViewActivity.this)) {
                    AppLog2.logDebug("bobge", "baseUrl=" + targetUrl);
                    netFrameLayout.set404Visiable(false);
                    netFrameLayout.setbackVisiable(false);
                    webViewParent.setVisibility(View.VISIBLE);
                    webView.loadUrl(targetUrl);
                }

            }
        });
        // The WebView is created in code and added to web_view_parent, filling it.
        webView = new X5BaseWebView(this, null);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        delayTime = getIntent().getIntExtra("delayTime", 0);
        webViewParent = (ViewGroup) findViewById(R.id.web_view_parent);
        webViewParent.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.webview_progressbar_color));
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(titleText);
        updateNoNetView();
        ImageView backBtn = findViewById(R.id.back);
        View titleTop = findViewById(R.id.title_toot);
        // A dark title bar gets white text and the matching back icon; otherwise the status bar is
        // given 0.2 alpha.
        if (titleBlack) {

            titleTop.setBackgroundColor(Color.parseColor("#ff1c1c1c"));
            titleView.setTextColor(getResources().getColor(R.color.white));
            backBtn.setImageResource(R.drawable.title_left_back);
            StatusBarHelper.with(this)
                    .applyStatusBar();
        } else {
            StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
            statusBarHelper.setStatusBarAlpha(true, 0.2f);
            statusBarHelper.applyStatusBar();
        }

        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With back_page "1", this button steps back in history even when the bridge
                    // does not intercept back, and it also hides the share bar.
                    if (TextUtils.equals("1", backPage)) {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                            hideBottomShare();
                            return;
                        }
                    }

                    if (jsBridge != null && jsBridge.interceptBack) {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }


        // webViewClient is a field initialised before onCreate runs, so it is ready here.
        webViewClient.setJumpLocked(false);
        webView.setWebViewClient(webViewClient);
        jsBridge = new X5JsBridge(this, webView, localClickFrom);
        // Page script reaches the bridge as window.JSObj.
        webView.addJavascriptInterface(jsBridge, "JSObj");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                progressBar.setProgress(progress);
                // At 100 the bar becomes INVISIBLE, and only updateNoNetView makes it visible
                // again.
                if (progress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }


        });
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
        // getDir creates the private directory if needed, so cache, databases and geolocation data
        // each get their own folder.
        webSetting.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        // An empty or null URL loads loadErrorUrl and skips back_page, hide_title, the btn_back
        // setup and jsBridge.setHost below.
        if (TextUtils.isEmpty(targetUrl)) {
            webView.loadUrl(loadErrorUrl);
        } else {
            // A delayTime of 1500 posts message 0, which loads after 1.5 s if online. With no
            // delay, an offline start loads nothing until the retry button is used.
            if (delayTime > 0) {
                messageHandler.sendEmptyMessageDelayed(0, delayTime);
            } else {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    webView.loadUrl(targetUrl);
                }
            }

            try {

                if (targetUrl.contains("#")) {
                    HashMap<String, String> params = UrlUtils.parseParams(targetUrl);

                    backPage = params.get("back_page");

                    updateAccount = params.get("update_account");
                    // hide_title "1" hides the title bar. "2" also hides it but shows the floating
                    // btn_back. Any other value keeps the bar and hides btn_back.
                    hideTitle = "1".equals(params.get("hide_title"));
                    showBack = "2".equals(params.get("hide_title"));
                } else {
                    backPage = uri.getQueryParameter("back_page");

                    updateAccount = uri.getQueryParameter("update_account");
                    hideTitle = "1".equals(uri.getQueryParameter("hide_title"));
                    showBack = "2".equals(uri.getQueryParameter("hide_title"));
                }
            } catch (Exception e) {

            }
            if (hideTitle) {
                findViewById(R.id.title_bar).setVisibility(View.GONE);
            }
            final ImageView backImg = (ImageView) findViewById(R.id.btn_back);
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike system back, this floating button can show the exit dialog when the
                    // bridge set backDialogShow.
                    if (jsBridge == null) {
                        finish();
                        return;
                    }

                    if (jsBridge.interceptBack) {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            if (jsBridge.backDialogShow) {
                                showExitDialog();
                            } else {
                                finish();
                            }

                        }
                    } else {
                        if (jsBridge.backDialogShow) {
                            showExitDialog();
                        } else {
                            finish();
                        }

                    }

                }
            });

            if (!showBack) {
                backImg.setVisibility(View.GONE);
            } else {
                backImg.setVisibility(View.VISIBLE);
                findViewById(R.id.title_bar).setVisibility(View.GONE);

            }
            jsBridge.setHost(this);

        }
        // The cookie sync singleton must be created before getInstance can sync.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        bottomShareView = findViewById(R.id.bottom_xiaosuanpan_shareBtn);
        TextView bottomshareBtn = (TextView) bottomShareView.findViewById(R.id.act_home_mian_share_btn);
        TextView titleShareBtn = (TextView) bottomShareView.findViewById(R.id.act_home_mian_share_btn2);
    }



    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();

        mainHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);

        if (shareBitmap != null && !shareBitmap.isRecycled()) {

        }


        // A page opened with update_account=1 triggers a user-info refresh when it closes.
        if ("1".equals(updateAccount)) {
            AccountManager.getInstance().refreshUserInfo();
        }

        unRegisterUserInfoListener();
    }

    @Override
    public void onNewIntent(Intent intent) {
        parseIntent(intent);
        hideBottomShare();
        if (NetworkUtils.isNetworkAvailable(this)) {
            webView.loadUrl(targetUrl);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the page through window.onPause() only when the bridge turned this on; onCreate
        // has already created jsBridge.
        if (jsBridge.resumePauseEnabled) {
            runJavascript("window.onPause()");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The resume counterpart, sent as window.onResume() under the same bridge flag.
        if (jsBridge.resumePauseEnabled) {
            runJavascript("window.onResume()");
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showShareBtn(String shareUrl, String descText
            , String title, String iconUrl) {
        AppLog2.logDebug("WebViewTag---X5Web", "吊起android方法");
        String newUrl = "";
        if (StringUtils.isEmpty(urlPrefix)) {
            newUrl = shareUrl;
            doShare(newUrl, descText, title, iconUrl);
        } else {
            newUrl = urlPrefix + URLEncoder.encode(shareUrl);
            doShare(newUrl, descText, title, iconUrl);
        }
        AppLog2.logDebug("WebViewTag---showShareBtn newUrl", newUrl);
        loadShareImage(iconUrl);
    }

    public final void doShare(String targetUrl, String descText, String title, String shareImageUrl) {
    }

    @Override
    public void putExtraInfo(boolean isEnter, HashMap<String, String> params) {
        if (params != null && !TextUtils.isEmpty(localClickFrom)) {
            params.put("local_click_from", localClickFrom + "," + getPageId());
        }
    }

    @Override
    public void setTitleImageVisible(boolean visible) {
        // Shows or hides the floating btn_back, the same view that hide_title "2" turns on.
        ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
        if (backBtn != null) {
            if (visible) {
                backBtn.setVisibility(View.VISIBLE);
            } else {
                backBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getPageId() {
        return "p_webview";
    }

    @Override
    public HashMap<String, String> getPageParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("target_url", targetUrl);
        params.put("local_click_from", from);
        params.put("platform_url", platformUrl);
        AppLog2.logDebug("WebViewTag", "getParams  extra_params=" + extraParams);
        if (!TextUtils.isEmpty(extraParams)) {
            try {
                JSONObject jo = new JSONObject(extraParams);
                Iterator<String> iterator = jo.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jo.getString(key);
                    AppLog2.logDebug("WebViewTag", "key=" + key + "  value=" + value);
                    params.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return params;
    }

    /**
     * Lets callers of startWebViewActivity add extras before the intent is sent.
     */
    public interface IntentModifier {
        void modify(Intent intent);
    }

    /**
     * Runs once the permission request with code 101 is granted, and opens the gallery picker.
     */
    @OnPermissionGranted(101)
    public void selectPic() {
        ImageSaver.pickImage(this);
    }

    /**
     * Runs once code 1 is granted. It starts capture with request 100 and keeps the file path for
     * onActivityResult.
     */
    @OnPermissionGranted(1)
    public void openCamera() {
        jsBridge.photoPath = ImageSaver.takePhoto(this, 100);
        AppLog2.logDebug("permission", "openCamera OnMPermissionGranted");
    }

    /**
     * Tied to code 1; reports a CAMERA denial with false.
     */
    @MethodCode(1)
    public void selectPicDenied() {
        PermissionRationaleHelper.reportDenied(false,
                new String[]{Manifest.permission.CAMERA});
    }

    /**
     * Also tied to code 1; shows the never-ask dialog and reports the CAMERA denial with true.
     */
    @MethodTag(1)
    public void selectPicFailed() {
        Dialog dialog = DialogUtils.showPermissionNeverAskDialog(this);
        dialog.show();
        PermissionRationaleHelper.reportDenied(true,
                new String[]{Manifest.permission.CAMERA});
    }

    /**
     * Tied to code 101; reports the two storage permissions with false.
     */
    @MethodCode(101)
    public void openCameraDenied() {
        PermissionRationaleHelper.reportDenied(false,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * The code 101 counterpart: shows the never-ask dialog and reports the storage permissions
     * with true.
     */
    @MethodTag(101)
    public void openCameraFailed() {
        Dialog dialog = DialogUtils.showPermissionNeverAskDialog(this);
        dialog.show();
        PermissionRationaleHelper.reportDenied(true,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Non-null only while registered, so the null checks make registering and unregistering
     * idempotent.
     */
    public UserInfoReceiver userInfoReceiver;

    @Override
    public void registerUserInfoListener() {
        if (userInfoReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_refresh_user_info_state");
            userInfoReceiver = new UserInfoReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(userInfoReceiver, filter);
        }
    }

    @Override
    public void unRegisterUserInfoListener() {
        // onDestroy calls this, so the receiver is released when the activity goes away.
        if (userInfoReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(userInfoReceiver);
            userInfoReceiver = null;
        }
    }


    /**
     * Passes the local refresh broadcast to the page as window.userInfoChange(), but only if the
     * bridge asked to listen.
     */
    public class UserInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals("action_refresh_user_info_state",
                    intent.getAction())) {
                if (jsBridge != null && jsBridge.isUserInfoListening) {
                    runJavascript("window.userInfoChange()");
                }
            }
        }
    }

    public PageWebViewClient webViewClient = new PageWebViewClient() {
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so such a page never shows.
            handler.cancel();
        }

        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            StringUtils.equals("adx", from);
            System.currentTimeMillis();

            boolean canDown = false;

            if (downloadTag != -1 && url != null && (url.endsWith(".apk") || url.contains(".apk?")) && url.startsWith("http")) {
                canDown = true;
                // a page's package goes to the download path, which hands it to the installer when done
                UpdateChecker.getInstance().downloadApk(url, Uri.parse(url).getLastPathSegment());
            }

            // .apk links are never loaded in the page; any other URL is remembered
            if (url != null && (url.endsWith(".apk") || url.contains(".apk?"))) {
                canDown = true;
            }
            // False lets the WebView load the URL, and that URL is what pendingUrl holds.
            if (!canDown) {
                pendingUrl = url;
            }
            return canDown;
        }
    };

}
