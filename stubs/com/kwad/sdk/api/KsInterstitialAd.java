/*
 * Stand-in for the Kuaishou ad SDK's interstitial (com.kwad.sdk.api.KsInterstitialAd), which is
 * not available here. Only the members the project calls. Showing it runs on the main thread:
 * shown, play start, a click, play end, then closed and the page dismissed.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

public class KsInterstitialAd {

    private final KsScene scene;
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        this.scene = scene;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        Log.i(KsAdSDK.TAG, "show interstitial posId " + scene.posId);
        KsLoadManager.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
                listener.onAdClicked();
                listener.onVideoPlayEnd();
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
