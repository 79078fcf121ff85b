/*
 * Keeps a first-in, first-out queue of preloaded feed ads with their load times. pollAd takes the
 * oldest ad and at once asks for one replacement. preloadAds sizes ads from the screen on its
 * first run and appends whatever the AdManager callback delivers. All state is static and shared.
 */
package app.core;

import com.lannevel.box.BaseApplication;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lannevel.box.home.tinyredpacket.AdDialogActivity;
import com.lannevel.union.sdk.UnionFeedAd;

import java.util.LinkedList;
import java.util.List;

public class FeedAdCache {
    public static LinkedList<CachedAd> cachedAds = new LinkedList<>();
    public static int screenWidth;
    public static int screenHeight;
    public static int adWidth;
    public static int adHeight;

    public static float adHeightRatio = 0.37f;

    /**
     * Preloading runs only while this equals 1.
     */
    public static int adSwitch = 1;

    public static class CachedAd {
        public long timestamp;
        public UnionFeedAd ad;
    }

    public static LinkedList getCachedAds() {
        return cachedAds;
    }

    /**
     * Popping always triggers a one-ad refill, even when the popped ad is too old. Ads loaded
     * 3600000 ms (one hour) or more ago are dropped and null is returned.
     */
    public static UnionFeedAd pollAd() {
        if (cachedAds.size() > 0) {
            CachedAd cachedAd = cachedAds.pop();
            preloadAds(1);
            if (cachedAd != null && System.currentTimeMillis() - cachedAd.timestamp < 3600000) {
                return cachedAd.ad;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static boolean hasCachedAd() {
        return cachedAds.size() > 0;
    }

    public static void initScreenSize() {
        WindowManager windowManager = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // For example, a 1080 x 2340 px screen gives adWidth 1030 and adHeight (int)(2340 * 0.37)
        // = 865.
        adWidth = screenWidth - 50;
        adHeight = (int) (screenHeight * (adHeightRatio));
    }

    public static void preloadAds(int count) {
        try {
            if (adSwitch != 1) {
                return;
            }
            // A zero width means the screen has not been measured yet, so the first preload
            // measures it.
            if (adWidth == 0) {
                initScreenSize();
            }
            AdManager.getInstance().showSmallRedPackImageAd(new AdDialogActivity.AdLoadListener() {
                @Override
                public void onAdsLoaded(List<UnionFeedAd> unionFeedAds) {
                    if (unionFeedAds != null) {
                        for (UnionFeedAd fetchFeedAd : unionFeedAds) {
                            CachedAd cachedAd = new CachedAd();
                            // Each ad is stamped when the callback delivers it, and pollAd's
                            // one-hour check measures from this time.
                            cachedAd.timestamp = System.currentTimeMillis();
                            cachedAd.ad = fetchFeedAd;
                            getCachedAds().add(cachedAd);
                        }
                    }
                }
            }, adWidth, adHeight, count);
        } catch (Exception e) {
            // Any failure while requesting ads is printed and swallowed, so callers get no error
            // and the queue is simply not refilled.
            e.printStackTrace();
        }
    }
}
