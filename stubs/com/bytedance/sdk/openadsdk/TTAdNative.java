/*
 * Stand-in for the CSJ ad SDK's ad loader TTAdNative and its load listeners. Each load builds its
 * ad from the slot and answers on the main thread; a slot without a code id is answered with
 * onError. Only the members the code calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "banner express");
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "native express");
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "draw express");
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "interaction express");
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, String kind) {
        if (!StandIn.accept(slot, kind, listener::onError)) {
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(new TTNativeExpressAd(context, slot, kind));
        }
        StandIn.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        if (!StandIn.accept(slot, "draw feed", listener::onError)) {
            return;
        }
        TTDrawFeedAd ad = new TTDrawFeedAd(context, slot);
        StandIn.post(() -> listener.onDrawFeedAdLoad(Collections.singletonList(ad)));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        if (!StandIn.accept(slot, "native", listener::onError)) {
            return;
        }
        TTNativeAd ad = new TTNativeAd(context, slot);
        StandIn.post(() -> listener.onNativeAdLoad(Collections.singletonList(ad)));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (!StandIn.accept(slot, "feed", listener::onError)) {
            return;
        }
        TTFeedAd ad = new TTFeedAd(context, slot);
        StandIn.post(() -> listener.onFeedAdLoad(Collections.singletonList(ad)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (!StandIn.accept(slot, "full screen video", listener::onError)) {
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
        StandIn.post(() -> listener.onFullScreenVideoAdLoad(ad),
                listener::onFullScreenVideoCached,
                () -> listener.onFullScreenVideoCached(ad));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!StandIn.accept(slot, "reward video", listener::onError)) {
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        StandIn.post(() -> listener.onRewardVideoAdLoad(ad),
                listener::onRewardVideoCached,
                () -> listener.onRewardVideoCached(ad));
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        if (!StandIn.accept(slot, "interaction", listener::onError)) {
            return;
        }
        TTInteractionAd ad = new TTInteractionAd(slot);
        StandIn.post(() -> listener.onInteractionAdLoad(ad));
    }

    /**
     * The timeout is ignored here, while the SDK fails the load once it runs out.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (!StandIn.accept(slot, "splash",
                (code, message) -> listener.onSplashLoadFail(new CSJAdError(code, message)))) {
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(context, slot);
        StandIn.post(listener::onSplashLoadSuccess, () -> listener.onSplashRenderSuccess(ad));
    }
}
