/*
 * Keeps two global flags, marketMode and httpFinished. marketMode starts true when the build
 * channel is in marketChannels. requestMarketConfig clears it at once if a saved flag is set or
 * for any other channel. Otherwise it posts the channel and version name; if the reply's
 * review_status is "accept", it clears marketMode and saves the flag so later launches skip the
 * request. Errors and unparseable replies keep marketMode true, and httpFinished tells callers a
 * decision has arrived.
 */
package app.core;

import android.text.TextUtils;

import com.appbox.baseutils.GlobalConfig;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MarketUtils {
    /**
     * The initial true is overwritten by the static block below, because static initializers run
     * in textual order.
     */
    public static boolean marketMode = true;
    public static boolean httpFinished;
    public static final List<String> marketChannels = new ArrayList<>();

    static {
        marketChannels.add("baidu");
        marketChannels.add("baidu");//百度
        marketChannels.add("vivo");//VIVO
        marketChannels.add("huawei");//华为
        marketChannels.add("meizu");//魅族
        marketChannels.add("samsung");//三星
        marketChannels.add("lianxiang");//联想
        marketChannels.add("chuizi"); //锤子
        marketChannels.add("oppo");  //oppo
        marketChannels.add("wandoujia"); //wandoujia 豌豆荚
        marketChannels.add("xiaomi");//小米.

        // Runs during class initialization, so GlobalConfig must already report its channel when
        // MarketUtils is first touched.
        marketMode = isMarketChannel();
    }

    public static boolean isHttpFinished() {
        return httpFinished;
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setHttpFinished(boolean httpFinished) {
        MarketUtils.httpFinished = httpFinished;
        return MarketUtils.httpFinished;
    }

    public static boolean getMarketMode() {
        return marketMode;
    }

    public static boolean setMarketMode(boolean marketMode) {
        MarketUtils.marketMode = marketMode;
        return marketMode;
    }

    public static boolean isMarketChannel() {
        String channelName = GlobalConfig.getInstance().getChannel();
        return marketChannels.contains(channelName);
    }

    /**
     * 请求配置。
     */
    public static void requestMarketConfig() {
        // Saved after an earlier "accept" reply; once true, no request is made and market mode
        // stays off.
        boolean ecRewardAd = SpHelper.getBoolean("file_user_data", "key_home_app_wall_activation", false);
        if (ecRewardAd || !isMarketChannel()) {
            MarketUtils.httpFinished = true;
            MarketUtils.marketMode = false;

        } else {
            Map<String, String> params = new HashMap<>();
            params.put("channel_name", GlobalConfig.getInstance().getChannel());
            params.put("version_name", GlobalConfig.getInstance().getVersionName());
            // Asynchronous post. httpFinished stays false until one of the callbacks runs, and
            // marketMode keeps its static-init value until then.
            RetrofitHttpManager.post("http://service-test.example/user/block_config").params(params).execute(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    AppLog2.logDebug("MarketUtils", "isMarketMode result:" + result);
                    MarketUtils.setHttpFinished(true);
                    try {
                        AppLog2.logDebug("isMarketMode", result);
                        JSONObject jsonObject = new JSONObject(result);
                        // Expects a JSON body like {"data":{"review_status":...}}; a missing key
                        // or bad JSON throws into the catch below.
                        String status = jsonObject.getJSONObject("data").getString("review_status");
                        // Any status other than "accept", including a null status, keeps market
                        // mode on.
                        MarketUtils.setMarketMode(!TextUtils.equals("accept", status));
                        if (!MarketUtils.getMarketMode()) {
                            SpHelper.putBoolean("file_user_data", "key_home_app_wall_activation", true);
                        }
                    } catch (Exception e) {
                        MarketUtils.setMarketMode(true);
                    }
                    AppLog2.logDebug("MarketUtils", "OnSucceed " + " httpFinished=" + isHttpFinished() + "   isMarketMode=" + getMarketMode());
                }

                @Override
                public void onError(ApiException e) {
                    AppLog2.logDebug("MarketUtils", "requestConfig---------------onError" + " e=" + e.getMessage());
                    MarketUtils.setHttpFinished(true);
                    MarketUtils.setMarketMode(true);
                    AppLog2.logDebug("MarketUtils", "OnFailed " + " httpFinished=" + isHttpFinished() + "   isMarketMode=" + MarketUtils.getMarketMode());
                }
            });
        }
    }

    public static boolean isReviewBypassed() {
        return false;
    }

    public static boolean isLotteryHidden() {

        // The "office" channel always hides the lottery. Otherwise the stored close_lottery value
        // decides, defaulting to AppConfig4.closeLottery.
        boolean hideLotteryChannels = "office".equalsIgnoreCase(GlobalConfig.getInstance().getChannel());
        return hideLotteryChannels || SpHelper.getBoolean("file_user_data", "close_lottery", AppConfig4.closeLottery);
    }
}
