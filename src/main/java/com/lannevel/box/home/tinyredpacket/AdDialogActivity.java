package com.lannevel.box.home.tinyredpacket;

import com.lannevel.union.sdk.UnionFeedAd;

import java.util.List;

/**
 * The small red packet's feed ads: AdLoadListener receives the ads that AdManager loads for it.
 */
public class AdDialogActivity {
    public interface AdLoadListener {
        void onAdsLoaded(List<UnionFeedAd> ads);
    }
}
