/*
 * Stand-in for the Kuaishou ad SDK's draw video ad (com.kwad.sdk.api.KsDrawAd), which is not
 * available here. Only the members the project calls. Its view, once on screen, reports: shown,
 * play start, a click, play end.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class KsDrawAd {

    private final KsScene scene;
    private AdInteractionListener listener;
    private View view;

    KsDrawAd(KsScene scene) {
        this.scene = scene;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = KsAdViews.create(context, scene, "draw", () -> {
                Log.i(KsAdSDK.TAG, "draw on screen posId " + scene.posId);
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                    listener.onAdClicked();
                    listener.onVideoPlayEnd();
                }
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoPlayResume();
    }
}
