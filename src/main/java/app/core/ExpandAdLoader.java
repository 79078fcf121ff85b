package app.core;

import android.app.Activity;

import org.json.JSONArray;

/**
 * Asks the video ad server for creatives and reports tracking urls.
 */
public class ExpandAdLoader {
    public static final String AD_URL = "http://ad.yomob.example/ad/request";
    public final Activity activity;
    public final DataCallback callback;

    public ExpandAdLoader(Activity activity, DataCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The answer or the error goes to the callback.
     */
    public void loadAd(String adType) {
        new TgHttpClient().onEvent(AD_URL, DeviceInfo2.buildRequestJson(activity, adType), callback);
    }

    /**
     * Requests each url once, without waiting for or reading the answers.
     */
    public static void reportUrls(JSONArray urls) {
        TgHttpClient client = new TgHttpClient();
        for (int i = 0; i < urls.length(); i++) {
            String url = urls.optString(i);
            if (url.startsWith("http")) {
                client.enqueueSilently(new okhttp3.Request.Builder(), url);
            }
        }
    }
}
