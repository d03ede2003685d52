/*
 * Stand-in for the GDT ad SDK's interstitial ad, here loaded full screen. loadFullScreenAD answers
 * onADReceive and onVideoCached (onNoAD for an empty posId); showFullScreenAD plays it through:
 * opened, exposure, the video's start, a click, the video's end and the close. The price comes from
 * the posId (see com.qq.e.comm.StandIn). Only the members the code calls.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;

import java.util.Map;

public class UnifiedInterstitialAD {

    /** Length of the stand-in's video in milliseconds */
    private static final long VIDEO_DURATION = 15000;

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final String token;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean received;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, Object> extra, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    /**
     * The option is ignored here, while the SDK applies it to the ad's video playback.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadFullScreenAD() {
        if (!StandIn.accept(posId, token, "interstitial", listener::onNoAD)) {
            return;
        }
        StandIn.post(() -> {
            if (!destroyed) {
                received = true;
                listener.onADReceive();
            }
        }, listener::onVideoCached);
    }

    public void showFullScreenAD(Activity activity) {
        if (!received || destroyed) {
            return;
        }
        StandIn.post(listener::onADOpened, listener::onADExposure, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoReady(VIDEO_DURATION);
                mediaListener.onVideoStart();
            }
        }, listener::onADClicked, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
        }, listener::onADClosed);
    }

    public int getECPM() {
        return StandIn.ecpm(posId);
    }

    public String getECPMLevel() {
        return StandIn.ecpmLevel(posId);
    }

    public void destroy() {
        destroyed = true;
    }

    public void sendWinNotification(int price) {
        StandIn.winNotice(posId, price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        StandIn.lossNotice(posId, price, reason, adnId);
    }
}
