package app.core;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import org.json.JSONObject;

/**
 * The app's behaviour config from the server: the link prefix of shared videos and the lottery
 * page. The last values fetched are kept.
 */
public class Utils {
    public static final String BEHAVIOR_CONFIG_URL = "http://api.example/app/behavior_config";
    public static String shareUrl = "";
    public static String lotteryUrl = "";

    public interface ShareUrlCallback {
        void onShareUrl(String url);
    }

    /**
     * The callback, when given, gets the share link prefix once the answer is in, or the last one
     * kept when the request fails.
     */
    public static void fetchBehaviorConfig(final ShareUrlCallback callback) {
        RetrofitHttpManager.post(BEHAVIOR_CONFIG_URL).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject data = new JSONObject(body).optJSONObject("data");
                    if (data != null) {
                        shareUrl = data.optString("share_web_url", shareUrl);
                        lotteryUrl = data.optString("lottery_url", lotteryUrl);
                    }
                } catch (Exception e) {
                    AppLog2.logDebug("Utils", "behavior config: " + e.getMessage());
                }
                if (callback != null) {
                    callback.onShareUrl(shareUrl);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onShareUrl(shareUrl);
                }
            }
        });
    }
}
