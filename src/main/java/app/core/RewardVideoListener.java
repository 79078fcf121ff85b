/*
 * Handles the load result of a reward video requested by AdManager.loadRewardVideoWithCallback. On
 * error it tracks an ad_error_info event with the code and message, logs it and calls the
 * callback's onError with the placement. On load it attaches a RewardInteractionListener that
 * reads this object's callback and placement, then shows the ad on the activity held by
 * ActivityHolder.
 */
package app.core;

import android.util.Log;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.HashMap;

public class RewardVideoListener implements UnionRewardVideoAd.UnionRewardVideoAdListener {
    public final AdManager.RewardCallback callback;
    public final String placement;

    public RewardVideoListener(AdManager outer, AdManager.RewardCallback callback, String placement) {
        this.callback = callback;
        this.placement = placement;
    }

    @Override
    public void onError(int code, String message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("error_msg", message);
        params.put("error_code", code + "");
        EventTracker2.trackEvent("ad_error_info", params);
        Log.e("StorageChooserActivity", "错误码: "+code+" | "+message);
        if (callback != null) {
            callback.onError(placement);
        }
        Log.e("AdLiquid", "code == " + code + " and Message == " + message);
    }

    @Override
    public void onLoad(UnionRewardVideoAd unionRewardVideoAd) {
        Log.d("StorageChooserActivity", "激励视频广告请求成功，在合适的地方调用showRewardVideoAd1方法");
        // A null ad is dropped without any callback.
        if (unionRewardVideoAd != null) {
            Log.d("StorageChooserActivity", "激励视频广告请求成功，在合适的地方调用showRewardVideoAd方法");
            unionRewardVideoAd.setUnionRewardAdInteractionListener(new RewardInteractionListener(this));
            unionRewardVideoAd.showRewardVideoAd(ActivityHolder.getInstance().getActivity());
        }
    }

}
