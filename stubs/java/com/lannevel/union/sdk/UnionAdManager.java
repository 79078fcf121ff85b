// Stand-in for the union ad SDK's ad manager (handed out by AdUnionTool.getAdManager()), which no
// registry serves. No ad network is reached: splash, draw and feed loads answer no fill through the
// error callback (a splash answers later on the main thread, as a network answer would); a video load
// answers a reward video ad (a full-screen one when no reward listener is given) whose show plays out
// as a watched, unclicked video.
package com.lannevel.union.sdk;

import android.os.Handler;
import android.os.Looper;

public class UnionAdManager {
    public static final int ERROR_NO_FILL = 20001;
    public static final String MESSAGE_NO_FILL = "no ad to fill";

    public void loadUnionVideoAd(UnionAdSlot slot, UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
                                 UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
        if (rewardListener != null) {
            rewardListener.onLoad(new UnionRewardVideoAd(slot));
        } else if (fullScreenListener != null) {
            fullScreenListener.onLoad(new UnionFullScreenVideoAd(slot));
        }
    }

    public void loadSplashAd(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, long timeoutMillis) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_NO_FILL, MESSAGE_NO_FILL));
        }
    }

    public void loadDrawVideoAdAsync(UnionAdSlot slot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        if (listener != null) {
            listener.onError(ERROR_NO_FILL, MESSAGE_NO_FILL);
        }
    }

    public void loadFeedAdAsync(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener) {
        if (listener != null) {
            listener.onError(ERROR_NO_FILL, MESSAGE_NO_FILL);
        }
    }
}
