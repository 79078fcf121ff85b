package app.core;

import android.graphics.Color;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The app's settings from the server (user/app_config): ad switches and timings, cash-out and
 * lucky-draw strategy, pay type and H5 addresses. Until a response arrives the defaults below
 * hold; the flags that other screens read from preferences (close_lottery, invite_friends_flag,
 * reviewing) are stored there too.
 */
public class AppConfig4 {
    /** Lucky-draw modes that getLuckyDrawLottery is compared with. */
    public static int lotteryState = 1;
    public static int pageState = 2;
    public static int pageStateAlt = 3;

    public static String defaultPayType = "wechat";
    public static boolean closeLottery = false;
    public static int inviteFriendsFlag = 0;
    public static int signInVideoType = 0;
    public static int adCoinReward = 100;
    /** Red packets the tourist has to open before the cash-out hint shows; 0 turns it off. */
    public static int cashStrategy = 0;
    public static CashStrategyCallback cashStrategyCallback;
    /** Zero turns off the countdown reward of the feed's ads. */
    public static long pollIntervalMs = 1000;
    /** Seconds between two countdown rewards of the feed's ads. */
    public static String smallVideoAdTime = "30";
    public static String inviteFriendUrl = "http://static-video.example/video_app/invite.html?package_name=com.video.lzms";
    public static String userReflectUrl = "http://static-video.example/video_app/feedback.html?package_name=com.video.lzms";
    public static String withdrawCardUrl = "http://static-video.example/video_app/withdraw_card.html?package_name=com.video.lzms";
    /** The next reward of the feed's ad, as the last ad reward answered. */
    public static int nextGold;

    public static boolean openScreenAd = true;
    public static boolean closeAllAd = false;
    public static boolean adDisabled = false;
    public static boolean reduceAdFrequency = false;
    public static boolean extractRecordBarrage = true;
    public static boolean darkBottomBar = true;
    public static int autoPopupAdStrategy = 0;
    public static int autoPopupAdDuration = 0;
    public static int smallPopupAdTime = 0;
    public static int smallCashExtractStrategy = 5;
    public static int luckyDrawLottery = 0;
    public static String payType = "";
    /** Colour of the figures highlighted in the cash-out list. */
    public static String highlightColor = "#FFFF5A3C";
    /** Seconds between two requests of the phone-state permission. */
    public static long requestPermissionTime = 48 * 3600;

    public static final List<ConfigListener> listeners = new ArrayList<>();

    public interface CashStrategyCallback {
        void onCashStrategy(int currTimes);
    }

    public static void requestConfig() {
        RetrofitHttpManager.post("http://api.example/user/app_config").execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optInt("code") == 1) {
                        applyConfig(json.optJSONObject("data"));
                    }
                } catch (Exception e) {
                    Logger.logError("AppConfig4", "requestConfig " + e.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                Logger.logDebug("AppConfig4", "requestConfig onError " + e.getMessage());
            }
        });
    }

    public static void applyConfig(JSONObject data) {
        if (data == null) {
            return;
        }
        openScreenAd = data.optInt("open_screen_ad", openScreenAd ? 1 : 0) == 1;
        closeAllAd = data.optInt("close_all_ad", closeAllAd ? 1 : 0) == 1;
        adDisabled = data.optInt("ad_disabled", adDisabled ? 1 : 0) == 1;
        reduceAdFrequency = data.optInt("reduce_ad_frequency", reduceAdFrequency ? 1 : 0) == 1;
        extractRecordBarrage = data.optInt("extract_record_barrage", extractRecordBarrage ? 1 : 0) == 1;
        darkBottomBar = data.optInt("dark_bottom_bar", darkBottomBar ? 1 : 0) == 1;
        autoPopupAdStrategy = data.optInt("auto_popup_ad_strategy", autoPopupAdStrategy);
        autoPopupAdDuration = data.optInt("auto_popup_ad_duration", autoPopupAdDuration);
        smallPopupAdTime = data.optInt("small_popup_ad_time", smallPopupAdTime);
        smallCashExtractStrategy = data.optInt("small_cash_extract_strategy", smallCashExtractStrategy);
        luckyDrawLottery = data.optInt("lucky_draw_lottery", luckyDrawLottery);
        cashStrategy = data.optInt("cash_strategy", cashStrategy);
        adCoinReward = data.optInt("ad_coin_reward", adCoinReward);
        pollIntervalMs = data.optLong("poll_interval_ms", pollIntervalMs);
        smallVideoAdTime = data.optString("small_video_ad_time", smallVideoAdTime);
        signInVideoType = data.optInt("sign_in_video_type", signInVideoType);
        payType = data.optString("pay_type", payType);
        highlightColor = data.optString("highlight_color", highlightColor);
        requestPermissionTime = data.optLong("request_permission_time", requestPermissionTime);
        inviteFriendUrl = data.optString("invite_friend_url", inviteFriendUrl);
        userReflectUrl = data.optString("user_reflect_url", userReflectUrl);
        withdrawCardUrl = data.optString("withdraw_card_url", withdrawCardUrl);
        closeLottery = data.optInt("close_lottery", closeLottery ? 1 : 0) == 1;
        inviteFriendsFlag = data.optInt("invite_friends_flag", inviteFriendsFlag);
        SpHelper.putBoolean("file_user_data", "close_lottery", closeLottery);
        SpHelper.putInt("file_user_data", "invite_friends_flag", inviteFriendsFlag);
        SpHelper.putInt("file_user_data", "reviewing", data.optInt("reviewing", 0));
        if (cashStrategyCallback != null && cashStrategy > 0) {
            cashStrategyCallback.onCashStrategy(cashStrategy);
        }
        for (ConfigListener listener : new ArrayList<>(listeners)) {
            listener.call(openScreenAd);
        }
    }

    public static boolean isOpenScreenAdEnabled() {
        return openScreenAd && !closeAllAd;
    }

    public static boolean isCloseAllAd() {
        return closeAllAd;
    }

    public static boolean isAdDisabled() {
        return adDisabled || closeAllAd;
    }

    public static boolean isReduceAdFrequency() {
        return reduceAdFrequency;
    }

    public static boolean isExtractRecordBarrage() {
        return extractRecordBarrage;
    }

    public static boolean isDarkBottomBar() {
        return darkBottomBar;
    }

    public static int getAutoPopupAdStrategy() {
        return autoPopupAdStrategy;
    }

    public static int getAutoPopupAdDuration() {
        return autoPopupAdDuration;
    }

    public static int getSmallPopupAdTime() {
        return smallPopupAdTime;
    }

    public static int getSmallCashExtractStrategy() {
        return smallCashExtractStrategy;
    }

    public static int getLuckyDrawLottery() {
        return luckyDrawLottery;
    }

    public static String getPayType() {
        return StringUtils.isEmpty(payType) ? defaultPayType : payType;
    }

    public static int getHighlightColor() {
        return Color.parseColor(highlightColor);
    }

    public static long getRequestPermissionTime() {
        return requestPermissionTime;
    }

    public static long getLastPermissionTime() {
        return SpHelper.getLong("file_user_data", "last_permission_time", 0L);
    }

    public static void saveLastPermissionTime() {
        SpHelper.putLong("file_user_data", "last_permission_time", System.currentTimeMillis());
    }

    public static void addListener(ConfigListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(ConfigListener listener) {
        listeners.remove(listener);
    }
}
