/*
 * Relays playback events of a shown reward video to the RewardCallback held by its
 * RewardVideoListener. Closing calls onRewardClose and finishing the video calls onRewardComplete,
 * each with that listener's placement. Every other event, onRewardVerify included, does nothing,
 * so completion is reported whether or not a reward was verified.
 */
package app.core;

import android.util.Log;

import com.lannevel.union.sdk.UnionRewardVideoAd;

public class RewardInteractionListener implements UnionRewardVideoAd.UnionRewardAdInteractionListener {
    public final RewardVideoListener outer;

    public RewardInteractionListener(RewardVideoListener outer) {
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
