// Stand-in for the union ad SDK's splash ad type (com.lannevel.union.sdk.UnionSplashAd), which no
// registry serves. The stand-in manager never fills a splash slot, so no instance exists.
package com.lannevel.union.sdk;

import android.view.View;
import android.view.ViewGroup;

public interface UnionSplashAd {
    boolean render(ViewGroup container);

    void setInteractionListener(InteractionListener listener);

    interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdSkip();

        void onAdTimeOver();
    }

    interface UnionSplashAdListener {
        void onError(int code, String message);

        void onLoad(UnionSplashAd ad);

        void onTimeout();
    }
}
