/*
 * Stand-in for the GDT ad SDK's self-rendered native ad loader. loadData answers onADLoaded with ad
 * data built from the request (onNoAD for an empty posId). Only the members the code calls.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {

    private final String posId;
    private final NativeADUnifiedListener listener;
    private final String token;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void loadData(int count) {
        if (!StandIn.accept(posId, token, "native unified", listener::onNoAD)) {
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new NativeUnifiedADData(posId));
        }
        StandIn.post(() -> listener.onADLoaded(ads));
    }
}
