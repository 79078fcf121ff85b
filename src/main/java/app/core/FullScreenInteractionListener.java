/*
 * Relays playback events of a shown full-screen video to the RewardCallback held by its
 * FullScreenVideoListener. Closing calls onRewardClose and finishing the video calls
 * onRewardComplete, each with that listener's placement. All other events, onRewardVerify
 * included, do nothing, so completion is reported without any reward verification.
 */
package app.core;

import android.util.Log;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;

public class FullScreenInteractionListener implements UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener {
    public final FullScreenVideoListener outer;

    public FullScreenInteractionListener(FullScreenVideoListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        // A null callback skips the notification, but the close is still logged.
        if (outer.callback != null) {
            outer.callback.onRewardClose(outer.placement);
        }
        Log.e("AdLiquid", "onClose == ");
    }

    @Override
    public void onVideoComplete() {
        if (outer.callback != null) {
            outer.callback.onRewardComplete(outer.placement);
        }
        Log.e("AdLiquid", "onReward == ");
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
    }

    @Override
    public void onSkippedVideo() {
    }
}
