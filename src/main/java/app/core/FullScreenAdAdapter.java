package app.core;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;

/**
 * A full-screen video ad listener whose subclasses override only the callbacks they need.
 */
public class FullScreenAdAdapter implements UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener {
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
