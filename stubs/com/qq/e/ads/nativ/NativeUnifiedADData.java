/*
 * Stand-in for the GDT ad SDK's self-rendered native ad (an image ad whose texts and URLs are built
 * from its posId). Once the code binds its views, the event listener hears the exposure and a
 * click. Only the members the code calls.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandIn;
import com.qq.e.comm.constants.AdPatternType;

import java.util.List;

public class NativeUnifiedADData {

    private final String posId;
    private NativeADEventListener eventListener;
    private boolean destroyed;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "Stand-in ad for posId " + posId;
    }

    public String getIconUrl() {
        return "http://127.0.0.1/gdt/" + posId + "/icon.png";
    }

    public String getImgUrl() {
        return "http://127.0.0.1/gdt/" + posId + "/image.png";
    }

    public String getButtonText() {
        return "Open";
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAdPatternType() {
        return AdPatternType.NATIVE_2IMAGE_2TEXT;
    }

    public int getECPM() {
        return StandIn.ecpm(posId);
    }

    public String getECPMLevel() {
        return StandIn.ecpmLevel(posId);
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickableViews) {
        StandIn.post(() -> {
            if (!destroyed && eventListener != null) {
                eventListener.onADExposed();
            }
        }, () -> {
            if (!destroyed && eventListener != null) {
                eventListener.onADClicked();
            }
        });
    }

    /**
     * Does nothing here, while the SDK plays the ad's video in the MediaView.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    public void resume() {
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
