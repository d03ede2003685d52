/*
 * Stand-in for the Kuaishou ad SDK's template feed ad (com.kwad.sdk.api.KsFeedAd), which is not
 * available here. Only the members the project calls. Its view, once on screen, reports: shown,
 * a click, then the user's dislike (which closes it).
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class KsFeedAd {

    private final KsScene scene;
    private AdInteractionListener listener;
    private boolean videoSoundEnable = true;
    private View view;

    KsFeedAd(KsScene scene) {
        this.scene = scene;
    }

    /**
     * Only logged here; in the SDK it turns the feed video's sound on or off.
     */
    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = KsAdViews.create(context, scene, "feed", () -> {
                Log.i(KsAdSDK.TAG, "feed on screen posId " + scene.posId + ", sound " + videoSoundEnable);
                if (listener != null) {
                    listener.onAdShow();
                    listener.onAdClicked();
                    listener.onDislikeClicked();
                }
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
