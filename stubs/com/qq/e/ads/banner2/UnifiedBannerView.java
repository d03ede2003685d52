/*
 * Stand-in for the GDT ad SDK's banner view. loadAD answers onADReceive (onNoAD for an empty posId);
 * once the code puts the view on screen (attaches it to a window) the listener hears the exposure,
 * a click and the close. The price comes from the posId (see com.qq.e.comm.StandIn). Only the
 * members the code calls.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.StandIn;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;
    private final String token;
    private boolean received;
    private boolean shown;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, Object> extra, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        this.token = token;
        TextView label = new TextView(activity);
        label.setText("GDT banner " + posId);
        addView(label);
    }

    /** Refresh interval in seconds, 0 for none: the stand-in never refreshes. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        if (!StandIn.accept(posId, token, "banner", listener::onNoAD)) {
            return;
        }
        StandIn.post(() -> {
            if (!destroyed) {
                received = true;
                listener.onADReceive();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!received || shown || destroyed) {
            return;
        }
        shown = true;
        StandIn.post(listener::onADExposure, listener::onADClicked, listener::onADClosed);
    }

    public int getECPM() {
        return StandIn.ecpm(posId);
    }

    public String getECPMLevel() {
        return StandIn.ecpmLevel(posId);
    }

    /**
     * Only marks the view so that callbacks already posted are dropped. The SDK's destroy also
     * releases the banner.
     */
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
