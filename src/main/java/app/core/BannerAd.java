/*
 * Turns an ad JSON payload into a banner view and tells a listener when that view is ready. loadAd
 * copies the payload's fields into this object, then builds either an ImageView from an image
 * fetched with OkHttp or a WebView from inline HTML. The view is created inside a Runnable handed
 * to AdConfig.post. Load-begin and load-success events go to the owning TGADBanner through
 * trackEvent. The listener must be set before loading finishes, because success is reported only
 * when a listener is present.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.yomob.tgsdklib.banner.TGADBanner;
import com.yomob.tgsdklib.request.g;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class BannerAd extends AppConfig2 {

    public TGADBanner banner;
    public View adView;
    public String htmlSource;
    public String imageUrl;
    public String adId;
    public JSONObject trackingEvents;
    public String clickThroughUrl;
    public long expirationTime;
    public Listener listener;
    public boolean started = false;
    public boolean pageLoaded = false;

    /**
     * Fills the fields, then starts at most one asynchronous load; the result arrives only through
     * the listener's onLoaded, and nothing reports a failure. If the payload has no "ad" object,
     * the fields keep any values from an earlier call.
     */
    public void loadAd(final Context context, JSONObject jsonObject) {
        JSONObject adInfo = jsonObject.optJSONObject("ad");
        if (adInfo != null) {
            this.adId = adInfo.optString("adid");
            String title = adInfo.optString("title");
            String description = adInfo.optString("description");
            String appCta = adInfo.optString("app_cta");
            this.clickThroughUrl = adInfo.optString("click_through_url");
            // optLong yields 0 when the key is absent.
            this.expirationTime = adInfo.optLong("expiration_time");
            this.trackingEvents = adInfo.optJSONObject("tracking_events");
            JSONObject creatives = adInfo.optJSONObject("creatives");
            if (creatives != null) {
                JSONObject image = creatives.optJSONObject("image");
                if (image != null) {
                    JSONObject master = image.optJSONObject("master");
                    if (master != null) {
                        this.imageUrl = master.optString("url");
                    }
                }
                JSONObject html = creatives.optJSONObject("html");
                if (html != null) {
                    this.htmlSource = html.optString("source");
                }
            }
        }
        // The image is checked first, so a payload with both creatives shows only the image; with
        // neither, no view is built and no event is tracked.
        if (!TextUtils.isEmpty(imageUrl)) {
            banner.trackEvent(this, g.LOADBEGIN);
            SdkUtils.getHttpClient().newCall(new Request.Builder().url(imageUrl).build()).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Reading the body can throw IOException, which the catch below handles; a
                        // non-success status ends the callback without notifying anyone.
                        final byte[] bytes = response.body().bytes();
                        if (!response.isSuccessful()) {
                            return;
                        }
                        // The bytes are decoded and the view built in the posted Runnable, not on
                        // OkHttp's callback thread.
                        AdConfig.getInstance().post(new Runnable() {

                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                // Bytes that do not decode leave adView unchanged and the listener
                                // uncalled.
                                if (bitmap == null) {
                                    return;
                                }
                                adView = new ImageView(context);
                                ((ImageView) adView).setScaleType(ImageView.ScaleType.FIT_XY);
                                ((ImageView) adView).setImageBitmap(bitmap);
                                // LOADSUCCESS is tracked only together with the callback, so with
                                // no listener set neither happens.
                                if (getListener(BannerAd.this) != null) {
                                    getBanner(BannerAd.this).trackEvent(BannerAd.this, g.LOADSUCCESS);
                                    getListener(BannerAd.this).onLoaded(BannerAd.this);
                                }
                            }
                        });
                    } catch (IOException e) {
                        // A failed body read clears any view from an earlier load.
                        adView = null;
                    }
                }
            });
        } else if (!TextUtils.isEmpty(htmlSource)) {
            banner.trackEvent(this, g.LOADBEGIN);
            // Like the image path, the WebView is created inside a posted Runnable.
            AdConfig.getInstance().post(new Runnable() {

                @Override
                public void run() {
                    adView = new WebView(context);
                    WebSettings webSettings = ((WebView) adView).getSettings();
                    // All settings share one try block, so a call that throws skips the settings
                    // after it, but the client is still installed and the HTML still loaded.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                        }
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setAppCachePath(context.getFilesDir().getAbsolutePath() + "/cache/");
                        // 1024 * 1024 * 20 = 20,971,520 bytes, that is 20 MiB of app cache.
                        webSettings.setAppCacheMaxSize(1024 * 1024 * 20);
                        webSettings.setAppCacheEnabled(true);
                        // Cached resources are used whenever present, even stale ones, before the
                        // network is tried.
                        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        webSettings.setAllowFileAccess(false);
                        webSettings.setAllowFileAccessFromFileURLs(false);
                        webSettings.setAllowUniversalAccessFromFileURLs(false);
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setDomStorageEnabled(true);
                    } catch (Exception e) {
                    }
                    ((WebView) adView).setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // onPageFinished can fire more than once for one page, so this flag
                            // makes load success be reported once. loadAd never resets it, so it
                            // stays true for this object's lifetime.
                            if (!pageLoaded) {
                                pageLoaded = true;
                                if (getListener(BannerAd.this) != null) {
                                    getBanner(BannerAd.this).trackEvent(BannerAd.this, g.LOADSUCCESS);
                                    getListener(BannerAd.this).onLoaded(BannerAd.this);
                                }
                            }
                            SdkUtils.logDebug("pageFinish");
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            // WebResourceError.getDescription exists only from API 23, hence the
                            // version check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                SdkUtils.logWarning(error.getDescription().toString());
                            }
                        }

                        @Override
                        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                            super.onReceivedHttpError(view, request, errorResponse);
                            // WebResourceResponse.getStatusCode exists only from API 21.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                SdkUtils.logWarning(errorResponse.getStatusCode() + "");
                            }
                        }
                    });
                    ((WebView) adView).loadDataWithBaseURL(null, getHtmlSource(BannerAd.this), "text/html", "utf-8", null);
                }
            });
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The static accessors below let the anonymous callbacks read this instance's fields.
     */
    public static TGADBanner getBanner(BannerAd bannerAd) {
        return bannerAd.banner;
    }

    public static String getHtmlSource(BannerAd bannerAd) {
        return bannerAd.htmlSource;
    }

    public static Listener getListener(BannerAd bannerAd) {
        return bannerAd.listener;
    }

    /**
     * banner must not be null, because loadAd calls trackEvent on it before any load.
     */
    public BannerAd(TGADBanner banner) {
        this.banner = banner;
    }

    /**
     * Only success is signalled; errors are just logged or silently dropped.
     */
    public interface Listener {
        void onLoaded(BannerAd bannerAd);
    }
}
