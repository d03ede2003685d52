/*
 * Stand-in for the Kuaishou ad SDK's full-screen video (com.kwad.sdk.api.KsFullScreenVideoAd),
 * which is not available here. Only the members the project calls. Its price is the bid's
 * (0 without one). Showing it plays through on the main thread: play start, a click, play end,
 * then the page closes.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

public class KsFullScreenVideoAd {

    private final KsScene scene;
    private final int ecpm;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(KsScene scene, int ecpm) {
        this.scene = scene;
        this.ecpm = ecpm;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        Log.i(KsAdSDK.TAG, "show full screen video posId " + scene.posId);
        KsLoadManager.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
                listener.onAdClicked();
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
