/*
 * Shows a web page in an X5BaseWebView and links it to native code. startWebViewActivity passes
 * the URL in the "baseUrl" extra. onCreate requests phone-state and location permissions, builds
 * the WebView, registers an X5JsBridge as "JSObj", configures the settings and posts
 * loadUrlRunnable, which loads the URL 100ms later. Each permission callback tagged with request
 * code 110 calls requestLocation, which takes one fix and stores it through SpHelper. onPause and
 * onResume pass the lifecycle to the page through loadJs when the bridge enables it, and onDestroy
 * cancels the pending load and destroys the WebView.
 */
package com.lannevel.box.x5Webview;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannevel.box.base.AppBoxBaseActivity;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.video.lzms.R;

import java.util.Map;

import app.core.AppLog2;
import app.core.DialogUtils;
import app.core.LocationCallback;
import app.core.LocationHelper;
import app.core.MethodCode;
import app.core.MethodTag;
import app.core.OnPermissionGranted;
import app.core.PermissionRationaleHelper;
import app.core.PermissionRequest;
import app.core.PermissionUtils;
import app.core.SpHelper;
import app.core.UrlUtils;
import app.core.X5JsBridge;

public class X5WebViewSimpleActivity extends AppBoxBaseActivity {

    @Override
    public String getPageId(){
        return "p_webview";
    }

    public interface IntentConfigurer {
        void configure(Intent intent);
    }

    public static final int BASIC_PERMISSION_REQUEST_CODE = 110;
    /**
     * 用来显示网页内容的视图控件
     */
    public X5BaseWebView webView;

    public ViewGroup webViewParent;

    public String baseUrl;

    public X5JsBridge jsInterface;


    /**
     * All three are requested together in requestPermissions. requestLocation checks only the two
     * location entries, so READ_PHONE_STATE does not block the location fix.
     */
    public String[] locationPermissions = {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public Handler handler = new Handler();
    public static String screenDirectionKey = "screenDirection";

    /**
     * Posted from onCreate and removed in onDestroy, so it cannot run after webView has been set
     * to null.
     */
    public Runnable loadUrlRunnable = new Runnable() {
        @Override
        public void run() {
            AppLog2.logDebug("handleMessage", baseUrl);
            webView.clearHistory();
            webView.loadUrl(baseUrl);
        }
    };

    public static void startWebViewActivity(Context context, String baseUrl) {
        startWebViewActivity(context, baseUrl, null);
    }


    public static void startWebViewActivity(Context context, String baseUrl, IntentConfigurer intentConfigurer) {

        AppLog2.logDebug("X5WebViewSimpleActivity", "baseUrl=" + baseUrl);
        String screenOri = "";
        try {
            Uri uri = Uri.parse(baseUrl);
            // Uri.getQueryParameter reads only the query part before '#', so URLs with a fragment
            // go through UrlUtils.parseParams instead. Any exception during parsing is swallowed,
            // and the value found is only logged.
            if (baseUrl.contains("#")) {
                Map<?, ?> params = UrlUtils.parseParams(baseUrl);
                screenOri = (String) params.get(screenDirectionKey);
            } else {
                screenOri = uri.getQueryParameter(screenDirectionKey);
            }
        } catch (Exception e) {
        }

        AppLog2.logDebug("X5WebViewSimpleActivity", "screenOri=" + screenOri);
        Intent intent = new Intent(context, X5WebViewSimpleActivity.class);
        intent.putExtra("baseUrl", baseUrl);
        // The configurer runs after baseUrl is put, so it can add extras or flags and can also
        // replace baseUrl.
        if (intentConfigurer != null) {
            intentConfigurer.configure(intent);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog2.logDebug("setLoadProgress", "oncreate----");
        setContentView(R.layout.activity_webview);
        // The permission outcome only leads to requestLocation. The page load set up below does
        // not wait for it.
        requestPermissions();

        baseUrl = getIntent().getStringExtra("baseUrl");

        initWebView();

        AppLog2.logDebug("setLoadProgress", "oncreate----");
        // The bridge is built after initWebView because it takes the WebView. It is registered
        // before the delayed load, so the page can reach JSObj from its first script.
        jsInterface = new X5JsBridge(this, webView);
        webView.addJavascriptInterface(jsInterface, "JSObj");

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
        // App cache, database and geolocation data go to private app directories returned by
        // getDir, which creates each directory if it is absent.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The first load is posted with a 100ms delay, and onDestroy cancels it if the activity
        // closes first.
        handler.postDelayed(loadUrlRunnable, 100);
    }

    @Override
    public void onBackPressed() {
        // Back always closes the activity instead of stepping back through the page history.
        finish();
    }

    /**
     * The three handlers are tied to request code 110, the code set in requestPermissions. All of
     * them call requestLocation, which stops at once while either location permission is denied.
     */
    @MethodTag(BASIC_PERMISSION_REQUEST_CODE)
    public void OnMPermissionNeverAskAgain() {
        AppLog2.logDebug("bobge", "OnMPermissionNeverAskAgain");
        DialogUtils.showPermissionNeverAskDialog(this, getResources().getString(R.string.dialog_permission_main_content)).show();
        requestLocation();
        // The first argument is true here, for never-ask-again, and false in OnMPermissionDenied.
        PermissionRationaleHelper.reportDenied(true, locationPermissions);
    }

    @MethodCode(BASIC_PERMISSION_REQUEST_CODE)
    public void OnMPermissionDenied() {
        AppLog2.logDebug("bobge", "OnMPermissionDenied");
        requestLocation();
        PermissionRationaleHelper.reportDenied(false, locationPermissions);
    }

    @OnPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void OnMPermissionGranted() {
        AppLog2.logDebug("bobge", "requestLocationFailed OnMPermissionNeverAskAgain");
        requestLocation();
    }

    public final void requestPermissions() {
        PermissionRequest request = PermissionRequest.with(this);
        // 设置请求码。
        request.setRequestCode(BASIC_PERMISSION_REQUEST_CODE);
        request.setPermissions(locationPermissions);
        request.request();
    }

    public final void initWebView() {
        webView = new X5BaseWebView(this, null);
        webView.setDrawingCacheEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
                                       JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webViewParent = (ViewGroup) findViewById(R.id.web_view_parent);
        FrameLayout.LayoutParams webViewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webViewParent.addView(webView, webViewLp);

        findViewById(R.id.webview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void requestLocation() {
        AppLog2.logDebug("SmartLocation", "requestLocation");
        // Only the two location permissions are checked. If either one is denied, the call ends
        // with no fix and nothing stored.
        if(PermissionUtils.getDeniedPermissions(this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").size()>0){
            return;
        }

        try {
            LocationHelper.LocationControl locationBuilder = LocationHelper.with(this).location();
            // oneFix asks for a single update. The callback stops both location and the provider
            // afterwards, whether or not a usable location arrived.
            locationBuilder.oneFix();
            locationBuilder.start(new LocationCallback() {
                @Override
                public void onLocationUpdated(Location location) {
                    AppLog2.logDebug("SmartLocation", "onLocationUpdated location=" + location);

                    if (location != null) {
                        double mLatitude = location.getLatitude(); // 纬度
                        double mLongitude = location.getLongitude(); // 经度
                        double mAccuracy = location.getAccuracy(); //精确度
                        double mGeotime = location.getTime();//时间

                        //获取经纬度数据
                        if (mLatitude != 0 && mLongitude != 0) {
                            AppLog2.logDebug("SmartLocation", "onLocationUpdated mLatitude=" + mLatitude + "   mLongitude=" + mLongitude
                                    + "mAccuracy=" + mAccuracy + "mGeotime=" + mGeotime);
                            SpHelper.putString("file_user_data", "location_latitude", mLatitude + "");
                            SpHelper.putString("file_user_data", "location_longitude", mLongitude + "");
                            SpHelper.putString("file_user_data", "location_accuracy", mAccuracy + "");
                            SpHelper.putString("file_user_data", "location_time", mGeotime + "");
                        }
                    }
                    try {
                        LocationHelper.with(X5WebViewSimpleActivity.this).location().stop();
                        LocationHelper.with(X5WebViewSimpleActivity.this).provider().stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            AppLog2.logDebug("SmartLocation", "requestLocation error:" + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // The pending load is removed first, so the runnable cannot reach the WebView after it is
        // nulled. The view is detached from its parent before destroy.
        handler.removeCallbacks(loadUrlRunnable);
        if (webView != null) {
            webViewParent.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // jsInterface is assigned in onCreate, which always runs before onPause and onResume, so
        // it is set here.
        if (jsInterface.resumePauseEnabled) {
            String js = "window.onPause()";
            loadJs(js);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (jsInterface.resumePauseEnabled) {
            String js = "window.onResume()";
            loadJs(js);
        }
    }


    /**
     * Does nothing once onDestroy has nulled webView. The script is wrapped by
     * X5JsBridge.buildTryCatchJs. From API 19 it runs through evaluateJavascript with its result
     * only logged, and on older versions it goes through loadUrl.
     */
    public final void loadJs(String js) {
        AppLog2.logDebug("X5WebViewSimpleActivity", "webviewLoadJs js=" + js);
        if (webView != null) {
            String procJs = X5JsBridge.buildTryCatchJs(js);
            AppLog2.logDebug("X5WebViewSimpleActivity", "webviewLoadJs tryJs js=" + js);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(procJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String responseJson) {
                        AppLog2.logDebug("X5WebViewSimpleActivity", "webviewLoadJs responseJson =" + responseJson);
                    }
                });
            } else {
                webView.loadUrl(procJs);
            }
        }
    }
}
