/*
 * Stand-in for the Baidu ad SDK's self-render ad loader (com.baidu.mobads.sdk.api.
 * BaiduNativeManager), which is not available here. Only the members the project calls. A load
 * answers on the main thread with one ad for the ad place (a video ad when the manager was made to
 * cache video, an image ad otherwise), or with onNativeFail when the ad place id is empty.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {

    private final String adPlaceId;
    private final boolean cacheVideo;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.adPlaceId = adPlaceId;
        this.cacheVideo = cacheVideo;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        boolean ok = BaiduAds.canServe(adPlaceId);
        BaiduAds.post(() -> {
            if (ok) {
                listener.onNativeLoad(Collections.singletonList(
                        new XAdNativeResponse(adPlaceId, cacheVideo, parameters, listener)));
            } else {
                listener.onNativeFail(BaiduAds.ERROR_NO_AD, "empty ad place id");
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
