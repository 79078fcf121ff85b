// Stand-in for the union ad SDK's full-screen video ad (com.lannevel.union.sdk.UnionFullScreenVideoAd),
// which no registry serves. No video plays: a show reports what a watched, unclicked video would (shown,
// completed, reward verified, closed).
package com.lannevel.union.sdk;

import android.app.Activity;

public class UnionFullScreenVideoAd {
    public final UnionAdSlot slot;
    private UnionFullScreenAdInteractionListener interactionListener;

    UnionFullScreenVideoAd(UnionAdSlot slot) {
        this.slot = slot;
    }

    public void setUnionFullScreenAdInteractionListener(UnionFullScreenAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        UnionFullScreenAdInteractionListener listener = interactionListener;
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, "");
        listener.onAdClose();
    }

    public interface UnionFullScreenVideoAdListener {
        void onError(int code, String message);

        void onLoad(UnionFullScreenVideoAd ad);
    }

    public interface UnionFullScreenAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
