// Stand-in for the union ad SDK's feed ad type (com.lannevel.union.sdk.UnionFeedAd), which no registry
// serves. The stand-in manager never fills a feed slot, so no instance exists.
package com.lannevel.union.sdk;

import java.util.List;

public interface UnionFeedAd {
    interface UnionFeedAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionFeedAd> ads);
    }
}
