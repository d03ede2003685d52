/*
 * Stand-in for the Kuaishou ad SDK's splash ad (com.kwad.sdk.api.KsSplashScreenAd), which is not
 * available here. Only the members the project calls. Its view, once on screen, reports: show
 * start, a click, show end.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class KsSplashScreenAd {

    private final KsScene scene;

    KsSplashScreenAd(KsScene scene) {
        this.scene = scene;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return KsAdViews.create(context, scene, "splash", () -> {
            Log.i(KsAdSDK.TAG, "splash on screen posId " + scene.posId);
            listener.onAdShowStart();
            listener.onAdClicked();
            listener.onAdShowEnd();
        });
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
