/*
 * Stand-in for the CSJ ad SDK's (legacy) interstitial ad. Showing it reports its show, a click and
 * its dismissal. Only the members called.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public class TTInteractionAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdDismiss();

        void onAdShow();
    }

    private final Map<String, Object> mediaExtraInfo;
    private AdInteractionListener listener;

    TTInteractionAd(AdSlot slot) {
        this.mediaExtraInfo = StandIn.mediaExtraInfo(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        AdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        // Fakes a click and dismissal; the SDK waits for the user.
        StandIn.post(l::onAdShow, l::onAdClicked, l::onAdDismiss);
    }
}
