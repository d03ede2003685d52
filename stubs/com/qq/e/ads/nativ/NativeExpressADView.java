/*
 * Stand-in for the GDT ad SDK's express ad view. render() reports the render; once the code puts
 * the view on screen (attaches it to a window) the listener hears the exposure, a click and the
 * close. Only the members the code calls.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {

    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean shown;
    private boolean destroyed;

    NativeExpressADView(Context context, String posId, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        TextView label = new TextView(context);
        label.setText("GDT express ad " + posId + " " + size.getWidth() + "dp");
        addView(label);
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return StandIn.ecpm(posId);
            }

            @Override
            public String getECPMLevel() {
                return StandIn.ecpmLevel(posId);
            }
        };
    }

    public void render() {
        StandIn.post(() -> {
            if (!destroyed) {
                listener.onRenderSuccess(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shown || destroyed) {
            return;
        }
        shown = true;
        StandIn.post(() -> listener.onADExposure(this), () -> listener.onADClicked(this),
                () -> listener.onADClosed(this));
    }

    /**
     * Only marks the view so that callbacks already posted are dropped. The SDK's destroy also
     * releases the ad.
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
