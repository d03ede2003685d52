/*
 * Stand-in for the CSJ ad SDK's splash ad. showSplashView puts the splash in the container; the
 * listener then hears the show, a click and the close (countdown over). When a click-eye listener is
 * set, the ad then says its click-eye (mini window) is ready, and showSplashClickEyeView puts that
 * mini window in the given container. Only the members the code calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeClick();

        void onSplashClickEyeClose();

        void onSplashClickEyeReadyToShow(CSJSplashAd ad);
    }

    /** Close type: the countdown is over */
    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 3;
    private static final int INTERACTION_TYPE_BROWSER = 3;

    private final Context context;
    private final AdSlot slot;
    private final StandInAdView splashView;
    private final Map<String, Object> mediaExtraInfo;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.splashView = new StandInAdView(context, "splash ad " + slot.getCodeId());
        this.mediaExtraInfo = StandIn.mediaExtraInfo(slot);
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public void showSplashView(ViewGroup container) {
        if (splashView.getParent() == null) {
            container.addView(splashView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Fakes a click and the countdown's close right after the show; the SDK reports a click
        // only when the user taps.
        StandIn.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
            }
        }, () -> {
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeReadyToShow(this);
            }
        });
    }

    /** Shows the click-eye mini window in the container. */
    public void showSplashClickEyeView(ViewGroup container) {
        container.addView(new StandInAdView(context, "click eye " + slot.getCodeId()));
    }
}
