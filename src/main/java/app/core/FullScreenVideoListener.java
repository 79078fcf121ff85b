/*
 * Handles the load result of a full-screen video requested by
 * AdManager.loadRewardVideoWithCallback. An error is tracked as an ad_error_info event, logged and
 * passed to the callback's onError with the placement. A loaded ad gets a
 * FullScreenInteractionListener built from this object, which reads its callback and placement
 * fields, and is then shown at once on the current activity.
 */
package app.core;

import android.util.Log;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;

import java.util.HashMap;

public class FullScreenVideoListener implements UnionFullScreenVideoAd.UnionFullScreenVideoAdListener {
    public final AdManager.RewardCallback callback;
    public final String placement;

    public FullScreenVideoListener(AdManager outer, AdManager.RewardCallback callback, String placement) {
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
    public void onLoad(UnionFullScreenVideoAd unionFullScreenVideoAd) {
        Log.d("StorageChooserActivity", "激励视频广告请求成功，在合适的地方调用showRewardVideoAd1方法");
        // A null ad is neither shown nor reported, so the callback hears nothing in that case.
        if (unionFullScreenVideoAd != null) {
            Log.d("StorageChooserActivity", "激励视频广告请求成功，在合适的地方调用showRewardVideoAd方法");
            unionFullScreenVideoAd.setUnionFullScreenAdInteractionListener(new FullScreenInteractionListener(this));
            unionFullScreenVideoAd.showFullScreenVideoAd(ActivityHolder.getInstance().getActivity());
        }
    }

}
