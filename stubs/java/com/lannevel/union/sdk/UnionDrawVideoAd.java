// Stand-in for the union ad SDK's draw (in-feed video) ad type (com.lannevel.union.sdk.UnionDrawVideoAd),
// which no registry serves. The stand-in manager never fills a draw slot, so no instance exists.
package com.lannevel.union.sdk;

import android.view.View;

import java.util.List;

public interface UnionDrawVideoAd {
    View getDrawView();

    /** In seconds. */
    double getVideoDuration();

    void render();

    void setInteractionListener(InteractionListener listener);

    interface InteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String message, int code);

        void onAdShow(View view, int type);

        void onAdClick(View view, int type);
    }

    interface UnionDrawVideoAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionDrawVideoAd> ads);
    }
}
