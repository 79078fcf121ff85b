// Stand-in for the union ad SDK's reward video ad (com.lannevel.union.sdk.UnionRewardVideoAd), which no
// registry serves. No video plays: a show reports what a watched, unclicked video would (shown,
// completed, reward verified, closed).
package com.lannevel.union.sdk;

import android.app.Activity;

public class UnionRewardVideoAd {
    public final UnionAdSlot slot;
    private UnionRewardAdInteractionListener interactionListener;

    UnionRewardVideoAd(UnionAdSlot slot) {
        this.slot = slot;
    }

    public void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        UnionRewardAdInteractionListener listener = interactionListener;
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, "");
        listener.onAdClose();
    }

    public interface UnionRewardVideoAdListener {
        void onError(int code, String message);

        void onLoad(UnionRewardVideoAd ad);
    }

    public interface UnionRewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
