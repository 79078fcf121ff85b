/*
 * Implements every reward video ad callback with an empty body. A subclass can override only the
 * events it handles, and the others do nothing.
 */
package app.core;

import com.lannevel.union.sdk.UnionRewardVideoAd;

public class RewardAdAdapter implements UnionRewardVideoAd.UnionRewardAdInteractionListener {
    @Override
    public void onRewardVerify(boolean verified, int amount, String name) {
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
