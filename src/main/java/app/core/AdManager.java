/*
 * Routes the app's ad requests to a union ad SDK. It initializes the SDK, then loads and shows
 * reward or full-screen videos, draw videos, splash ads and feed ads, using slot ids that are
 * passed in or come from the fixed getters. Each load method first checks the static enabled flag,
 * and most also stop when AppConfig4 reports all ads closed, so callers get no callback in those
 * cases. A reward video either grants the reward through AccountManager once the SDK verifies it,
 * or reports to a RewardCallback through the RewardVideoListener and FullScreenVideoListener
 * classes.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.appbox.baseutils.GlobalConfig;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.home.tinyredpacket.AdDialogActivity;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;

import java.util.HashMap;
import java.util.List;

public class AdManager {
    /**
     * Created on the first call to getInstance and reused afterwards; the static load methods do
     * not need it.
     */
    public static AdManager instance;
    /**
     * Holds the listener of the feed request in flight. showSmallRedPackImageAd sets it, and the
     * response handler clears it after an error or after delivering ads, so a later call replaces
     * any listener still waiting.
     */
    public AdDialogActivity.AdLoadListener mCallback;

    /**
     * Master switch for every load in this class. As an uninitialized static boolean it starts
     * false, so nothing loads until some code sets it to true.
     */
    public static boolean enabled;

    /**
     * Reports a splash ad as ready, with null when loading fails or times out, and then as
     * finished. isHappenErr is true after a skip or the countdown ending, and false when rendering
     * into the container fails.
     */
    public interface SplashCallback {
        void onSplashAdReady(UnionSplashAd unionSplashAd);
        void onSplashAdFinished(UnionSplashAd unionSplashAd, boolean isHappenErr);
    }

    /**
     * Receives the outcome of a reward video started by loadRewardVideoWithCallback, keyed by the
     * placement string passed to that method.
     */
    public interface RewardCallback {
        void onRewardComplete(String placement);
        void onRewardClose(String placement);
        void onError(String placement);
    }

    public static AdManager getInstance() {
        if (null == instance) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Asks the ADX manager for the slot's position and returns it as the scroll time. The default
     * of 3 is kept when the lookup throws, and any value above 10 also falls back to 3, so
     * position 12 gives 3 while position 7 gives 7.
     */
    public static int getSliderImageScrollTime(int slotId) {
        int slotPosition = 3;
        try {
            slotPosition = AdTool.getAdTool().getAdxManager().getSlotPosition(slotId);
        } catch (Exception e) {
            // keep the default position
        }
        if (slotPosition > 10) return 3;
        return slotPosition;
    }

    /**
     * The small red packet, feed and default getters all return the same slot id, so those three
     * kinds of request go to one slot.
     */
    public static int getSmallRedPackSlotId() {
        return 52103;
    }
    public static int getRewardSlotId() {
        return 52100;
    }
    public static int getFullScreenSlotId() {
        return 52101;
    }
    public static int getInterstitialSlotId() {
        return 52102;
    }

    public static int getSplashSlotId() {
        return 231041;
    }

    public static int getFeedSlotId() {
        return 52103;
    }

    public static int getDefaultSlotId() {
        return 52103;
    }

    public static int getDrawVideoSlotId() {
        return 55100;
    }

    /**
     * Passes null for both extra listeners, so only the built-in handlers run: errors are tracked,
     * and a loaded video is shown at once and grants the reward on verification.
     */
    public static void loadRewardVideo(int slotId,final String placement) {
        loadRewardVideoWithListeners(slotId,placement, null, null);
    }

    /**
     * Nothing is reported to callback when ads are disabled, when the user score state is
     * reviewing or when all ads are closed. Otherwise the listener classes show the video and
     * forward close, completion and error events.
     */
    public void loadRewardVideoWithCallback(RewardCallback callback,int slotId, String placement) {
        if (!enabled) {
            return;
        }
        // While reviewing, the user is sent to the home page with the video page key instead of
        // seeing an ad.
        if (UserScoreState.isReviewing()) {
            TabFragmentResolver.navigateHome("key_video_page");
            return;
        }
        UnionAdSlot videoSlot = new UnionAdSlot.Builder().setSlotId(slotId).build();
        AppLog2.logDebug("AdManager", "gotoRewardVideo_2");
        if (AppConfig4.isCloseAllAd()) {
            return;
        }
        // Both listeners get the same callback and placement, so the caller hears from whichever
        // of the two the SDK invokes.
        AdUnionTool.getAdTool().getAdManager().loadUnionVideoAd(videoSlot,  new RewardVideoListener(this, callback, placement), new FullScreenVideoListener(this, callback, placement));
    }


    /**
     * Caller listeners only see onLoad, which is forwarded before the ad is shown and even when
     * the ad is null. Errors never reach them; they are only tracked as ad_error_info events and
     * logged.
     */
    public static void loadRewardVideoWithListeners(int slotId,final String placement, UnionRewardVideoAd.UnionRewardVideoAdListener rewardVideoListener, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenVideoListener) {
        if (!enabled) {
            return;
        }
        if (UserScoreState.isReviewing()) {
            TabFragmentResolver.navigateHome("key_video_page");
            return;
        }
        UnionAdSlot videoSlot = new UnionAdSlot.Builder().setSlotId(slotId).build();
        AppLog2.logDebug("AdManager", "gotoRewardVideo");
        if (AppConfig4.isCloseAllAd()) {
            return;
        }
        AdUnionTool.getAdTool().getAdManager().loadUnionVideoAd(videoSlot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                HashMap<String, String> params = new HashMap<>();
                params.put("error_msg", message);
                params.put("error_code", code + "");
                EventTracker2.trackEvent("ad_error_info", params);
                AppLog2.logDebug("AdManager", "错误码: "+code+" | "+message);
            }

            @Override
            public void onLoad(UnionRewardVideoAd unionRewardVideoAd) {
                if (rewardVideoListener != null) {
                    rewardVideoListener.onLoad(unionRewardVideoAd);
                }
                if (unionRewardVideoAd != null) {
                    AppLog2.logDebug("AdManager", "激励视频广告请求成功,在合适的地方调用showRewardVideoAd方法");
                    // The reward is requested from AccountManager for the placement only when the
                    // SDK passes rewardVerify as true; a false verification grants nothing.
                    unionRewardVideoAd.setUnionRewardAdInteractionListener(new RewardAdAdapter() {
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            super.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                            if (rewardVerify) {
                                AppLog2.logDebug("RewardVideo", "onComplete");
                                AccountManager.getInstance().requestAdReward(placement);
                            }
                        }
                    });
                    // Shown on whatever activity ActivityHolder currently holds, after the
                    // interaction listener is set, so verification during playback reaches it.
                    unionRewardVideoAd.showRewardVideoAd(ActivityHolder.getInstance().getActivity());
                }
            }
        }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                HashMap<String, String> params = new HashMap<>();
                params.put("error_msg", message);
                params.put("error_code", code+"");
                params.put("error_code", code + "");
                EventTracker2.trackEvent("ad_error_info", params);
                AppLog2.logDebug("AdManager", "错误码: "+code+" | "+message);
            }

            @Override
            public void onLoad(UnionFullScreenVideoAd unionFullScreenVideoAd) {
                if (fullScreenVideoListener != null) {
                    fullScreenVideoListener.onLoad(unionFullScreenVideoAd);
                }
                if (unionFullScreenVideoAd != null) {
                    AppLog2.logDebug("AdManager", "激励视频广告请求成功,在合适的地方调用showRewardVideoAd方法");
                    // The full-screen path keeps the same verification rule as the reward path, so
                    // either ad type can grant the reward.
                    unionFullScreenVideoAd.setUnionFullScreenAdInteractionListener(new FullScreenAdAdapter() {
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            super.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                            if (rewardVerify) {
                                AppLog2.logDebug("RewardVideo", "onComplete");
                                AccountManager.getInstance().requestAdReward(placement);
                            }
                        }
                    });
                    unionFullScreenVideoAd.showFullScreenVideoAd(ActivityHolder.getInstance().getActivity());
                }
            }
        });
    }

    /**
     * Requests three draw videos for the draw slot. Errors are logged, tracked as ad_error_info
     * and forwarded; the loaded list is passed on unchanged, and drawVideoAdListener may be null.
     */
    public void loadDrawVideoAd(UnionDrawVideoAd.UnionDrawVideoAdListener drawVideoAdListener) {
        if (!enabled) {
            return;
        }
        UnionAdSlot mAdSlot = new UnionAdSlot.Builder()
                .setSlotId(getDrawVideoSlotId())
                .setAdCount(3)
                .build();
        if (AppConfig4.isCloseAllAd()) {
            return;
        }
        AdUnionTool.getAdTool().getAdManager().loadDrawVideoAdAsync(mAdSlot, new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("DrawVideoActivity", code + " : " + message);
                HashMap<String, String> params = new HashMap<>();
                params.put("error_msg", message);
                params.put("error_code", code + "");
                EventTracker2.trackEvent("ad_error_info", params);
                if (drawVideoAdListener != null) {
                    drawVideoAdListener.onError(code, message);
                }
            }

            @Override
            public void onLoad(List<UnionDrawVideoAd> unionDrawVideoAds) {
                if (drawVideoAdListener != null) {
                    drawVideoAdListener.onLoad(unionDrawVideoAds);
                }
            }
        });
    }

    /**
     * The timeout comes from the ADX configuration of the splash slot and is handed to the SDK
     * with the request. This method has no close-all check.
     */
    public static void loadSplashAd2(ViewGroup container, SplashCallback callback) {
        if (!enabled) {
            return;
        }
        UnionAdSlot adSlot = new UnionAdSlot.Builder().setSlotId(getSplashSlotId()).build();
        long timeout = AdTool.getAdTool().getAdxManager().getSlotTimeout(getSplashSlotId());
        AppLog2.logDebug("loadSplashAdVideo", "loadSplashAd: start============adContanier :" + container);
        AdUnionTool.getAdTool().getAdManager().loadSplashAd(adSlot, new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failure and timeout both report readiness with a null ad, so callers must
                // read null as no splash.
                AppLog2.logDebug("loadSplashAdVideo", "onError: " + code + "---" + message);
                if (callback != null) {
                    callback.onSplashAdReady(null);
                }
            }

            @Override
            public void onLoad(UnionSplashAd unionSplashAd) {
                // The listener is installed before the callback sees the ad and before rendering,
                // so a skip or countdown end during display reports finished with isHappenErr
                // true.
                unionSplashAd.setInteractionListener(new UnionSplashAd.InteractionListener() {
                    @Override
                    public void onAdClick(View view) {

                    }

                    @Override
                    public void onAdShow(View view) {
                    }

                    @Override
                    public void onAdSkip() {
                        AppLog2.logDebug("loadSplashAdVideo", "onAdSkip: ");
                        if (callback != null) {
                            callback.onSplashAdFinished(unionSplashAd, true);
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        AppLog2.logDebug("loadSplashAdVideo", "onAdTimeOver: ");
                        if (callback != null) {
                            callback.onSplashAdFinished(unionSplashAd, true);
                        }
                    }
                });
                if (callback != null) {
                    callback.onSplashAdReady(unionSplashAd);
                }
                AppLog2.logDebug("loadSplashAdVideo", "onLoad ad: " + unionSplashAd);
                // With a null container the ad is only handed to the callback and is not rendered
                // here. A render that returns false ends the splash with isHappenErr false.
                if (container != null) {
                    boolean rendered = unionSplashAd.render(container);
                    AppLog2.logDebug("loadSplashAdVideo", "render  rendered: " + rendered);
                    if (!rendered) {
                        if (callback != null) {
                            callback.onSplashAdFinished(unionSplashAd, false);
                        }
                    }
                }

            }

            @Override
            public void onTimeout() {
                AppLog2.logDebug("loadSplashAdVideo", "onTimeout");
                if (callback != null) {
                    callback.onSplashAdReady(null);
                }
            }
        }, timeout);
    }

    /**
     * Builds the SDK configuration from the global device id and channel, four network app keys
     * from AgreementUrls and the application context, with debug off. It passes null as the second
     * argument.
     */
    public void initAdSdk() {
        AdUnionTool.initialize(new AdUnionTool.Builder()
                .setDebug(false)
                .setBaseUrl("ads.example")
                .setDeviceId(GlobalConfig.getInstance().getDeviceId())
                .setAppKey("tt", AgreementUrls.getTtAppKey())
                .setAppKey("ymb", AgreementUrls.getYmbAppKey())
                .setAppKey("gdt", AgreementUrls.getGdtAppKey())
                .setAppKey("smb", AgreementUrls.getSmbAppKey())
                .setChannel(GlobalConfig.getInstance().getChannel())
                .setContext(BaseApplication.getContext())
                .build(), null);
    }

    /**
     * Loads one feed ad whose express view width is the accepted width, with the height left at 0,
     * and delivers the list to adLoadListener through mCallback.
     */
    public void showSmallRedPackImageAd(AdDialogActivity.AdLoadListener adLoadListener, int mAcceptedWidth, int mAcceptedHeight, int score) {
        if (!enabled) {
            return;
        }
        AppLog2.logDebug("AdManager", "showSmallRedPackImageAd >>>> ");
        mCallback = adLoadListener;
        UnionAdSlot mAdSlot = new UnionAdSlot.Builder()
                .setSlotId(getFeedSlotId())
                .setAdCount(1)
                .setExpressViewSize(mAcceptedWidth, 0f)
                .build();
        if (AppConfig4.isCloseAllAd()) {
            return;
        }
        AdUnionTool.getAdTool().getAdManager().loadFeedAdAsync(mAdSlot, new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("StorageChooserActivity", code + " : " + message);
                AppLog2.logDebug("AdManager", "showSmallRedPackImageAd onFill>>>>code " + code + " msg " + message);
                mCallback = null;
            }

            @Override
            public void onLoad(List<UnionFeedAd> ads) {
                AppLog2.logDebug("AdManager", "showSmallRedPackImageAd onFill>>>>ads " + ads);
                // mCallback may already be null if another response cleared it. It is reset
                // afterwards in either case, so a listener is delivered to at most once.
                if (mCallback != null) {
                    mCallback.onAdsLoaded(ads);
                }
                mCallback = null;
            }
        });
    }


}
