/*
 * Stand-in for the Kuaishou ad SDK's self-render ad (com.kwad.sdk.api.KsNativeAd), which is not
 * available here. Only the members the project calls. Its content is made from the scene's posId
 * (a landing-page ad with one image). Registering the rendered views reports, on the main thread,
 * the exposure and then a click on the first view.
 */
package com.kwad.sdk.api;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class KsNativeAd {

    /** Interaction type of a landing-page ad (1 is an app download). */
    private static final int INTERACTION_LANDING_PAGE = 2;

    private final KsScene scene;

    KsNativeAd(KsScene scene) {
        this.scene = scene;
    }

    public String getAppName() {
        return "Kuaishou app " + scene.posId;
    }

    public String getProductName() {
        return "Kuaishou product " + scene.posId;
    }

    public String getAdDescription() {
        return "Kuaishou ad description " + scene.posId;
    }

    public String getAppIconUrl() {
        return "https://ks.ad.example/" + scene.posId + "/icon.png";
    }

    public String getActionDescription() {
        return "Learn more";
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage("https://ks.ad.example/" + scene.posId + "/image.jpg"));
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickableViews, AdInteractionListener listener) {
        Log.i(KsAdSDK.TAG, "native registered posId " + scene.posId);
        // Fires without any tap, unlike the SDK, which reports a click only when the user taps a
        // view.
        KsLoadManager.post(() -> {
            listener.onAdShow(this);
            listener.onAdClicked(clickableViews.get(0), this);
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
