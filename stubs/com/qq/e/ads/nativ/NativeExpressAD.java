/*
 * Stand-in for the GDT ad SDK's express (template) native ad loader and its listener. loadAD answers
 * onADLoaded with views built from the request (onNoAD for an empty posId). Only the members the
 * code calls.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onNoAD(AdError error);

        void onADClosed(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;
    private final String token;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    /**
     * The option is ignored here, while the SDK applies it to the express ads' video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        if (!StandIn.accept(posId, token, "native express", listener::onNoAD)) {
            return;
        }
        List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            views.add(new NativeExpressADView(context, posId, size, listener));
        }
        StandIn.post(() -> listener.onADLoaded(views));
    }
}
