/*
 * Stand-in for the CSJ ad SDK's express (template) ad: banner, draw feed and interstitial express
 * ads. render() reports the rendered view; the ad is shown when the code puts the view on screen
 * (or calls showInteractionExpressAd), and then reports its show, a click and, where a dislike
 * callback or an interstitial listener is set, its close. Only the members the code calls.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private static final int TYPE_EXPRESS = 1;

    private final AdSlot slot;
    private final StandInAdView view;
    private final Map<String, Object> mediaExtraInfo;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot, String kind) {
        this.slot = slot;
        this.view = new StandInAdView(context, kind + " ad " + slot.getCodeId());
        this.mediaExtraInfo = StandIn.mediaExtraInfo(slot);
        view.setOnShown(this::reportShow);
    }

    public View getExpressAdView() {
        return view;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** Renders the template: the view's size in dp follows the slot's accepted size. */
    public void render() {
        float width = slot.getExpressViewAcceptedWidth() > 0 ? slot.getExpressViewAcceptedWidth() : 320;
        float height = slot.getExpressViewAcceptedHeight() > 0 ? slot.getExpressViewAcceptedHeight() : width / 2;
        StandIn.post(() -> {
            if (!destroyed && listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        reportShow();
    }

    private void reportShow() {
        // Fakes a click and a close after the show; the SDK reports these only on the user's
        // actions.
        StandIn.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdShow(view, TYPE_EXPRESS);
            }
        }, () -> {
            if (!destroyed && listener != null) {
                listener.onAdClicked(view, TYPE_EXPRESS);
            }
        }, () -> {
            if (destroyed) {
                return;
            }
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            } else if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "close", false);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
