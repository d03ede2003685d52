/*
 * Stand-in for the Baidu ad SDK's splash ad (com.baidu.mobads.sdk.api.SplashAd), which is not
 * available here. Only the members the project calls. A load answers on the main thread: loaded
 * and cached, or onAdFailed when the ad place id is empty. Showing it puts a plain view, sized as
 * requested, into the container and reports: presented, a click, dismissed (the view goes).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {

    private final Context context;
    private final String adPlaceId;
    private final RequestParameters parameters;
    private final SplashInteractionListener listener;
    private TextView view;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void load() {
        boolean ok = BaiduAds.canServe(adPlaceId);
        BaiduAds.post(() -> {
            if (ok) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onAdFailed("empty ad place id");
            }
        });
    }

    public void show(ViewGroup container) {
        Log.i(BaiduAds.TAG, "show splash " + adPlaceId);
        view = new TextView(context);
        view.setText("Baidu splash ad " + adPlaceId);
        container.addView(view, new ViewGroup.LayoutParams(
                parameters.width > 0 ? parameters.width : ViewGroup.LayoutParams.MATCH_PARENT,
                parameters.height > 0 ? parameters.height : ViewGroup.LayoutParams.MATCH_PARENT));
        BaiduAds.post(() -> {
            listener.onAdPresent();
            listener.onAdClick();
            destroy();
            listener.onAdDismissed();
        });
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public String getECPMLevel() {
        return BaiduAds.ECPM_LEVEL;
    }

    public void biddingSuccess(String price) {
        BaiduAds.biddingSuccess(adPlaceId, price);
    }

    public void biddingFail(String reason) {
        BaiduAds.biddingFail(adPlaceId, reason);
    }
}
