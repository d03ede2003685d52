/*
 * Stand-in for the Baidu ad SDK's self-render ad (com.baidu.mobads.sdk.api.XAdNativeResponse),
 * which is not available here. Only the members the project calls. Its content is made from the
 * ad place id and the requested size; a video ad (style 37) reports its material downloaded
 * when asked to preload it. Registering the rendered views reports, on the main thread, the
 * exposure and then a click.
 */
package com.baidu.mobads.sdk.api;

import android.util.Log;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {

    private static final int STYLE_VIDEO = 37;
    private static final int STYLE_LARGE_IMAGE = 28;
    /** A landing-page ad (2 is an app download). */
    private static final int ACTION_LANDING_PAGE = 1;

    private final String adPlaceId;
    private final boolean video;
    private final int width;
    private final int height;
    private final BaiduNativeManager.FeedAdListener listener;

    XAdNativeResponse(String adPlaceId, boolean video, RequestParameters parameters,
                      BaiduNativeManager.FeedAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.video = video;
        this.width = parameters != null && parameters.width > 0 ? parameters.width : 640;
        this.height = parameters != null && parameters.height > 0 ? parameters.height : 360;
        this.listener = listener;
    }

    public void preloadVideoMaterial() {
        if (video) {
            BaiduAds.post(listener::onVideoDownloadSuccess);
        }
    }

    @Override
    public String getECPMLevel() {
        return BaiduAds.ECPM_LEVEL;
    }

    @Override
    public void biddingSuccess(String price) {
        BaiduAds.biddingSuccess(adPlaceId, price);
    }

    @Override
    public void biddingFail(String reason) {
        BaiduAds.biddingFail(adPlaceId, reason);
    }

    @Override
    public int getStyleType() {
        return video ? STYLE_VIDEO : STYLE_LARGE_IMAGE;
    }

    @Override
    public int getAdActionType() {
        return ACTION_LANDING_PAGE;
    }

    @Override
    public String getBrandName() {
        return "Baidu";
    }

    @Override
    public String getTitle() {
        return "Baidu ad " + adPlaceId;
    }

    @Override
    public String getDesc() {
        return "Baidu ad description " + adPlaceId;
    }

    @Override
    public String getIconUrl() {
        return "https://baidu.ad.example/" + adPlaceId + "/icon.png";
    }

    @Override
    public String getImageUrl() {
        return "https://baidu.ad.example/" + adPlaceId + "/image_" + width + "x" + height + ".jpg";
    }

    @Override
    public String getBaiduLogoUrl() {
        return "https://baidu.ad.example/logo.png";
    }

    @Override
    public String getVideoUrl() {
        return video ? "https://baidu.ad.example/" + adPlaceId + "/video.mp4" : null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public int getDuration() {
        return video ? 15 : 0;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener interactionListener) {
        Log.i(BaiduAds.TAG, "native registered " + adPlaceId);
        BaiduAds.post(() -> {
            interactionListener.onADExposed();
            interactionListener.onAdClick();
        });
    }

    @Override
    public void recordImpression(View view) {
        Log.i(BaiduAds.TAG, "impression " + adPlaceId);
    }
}
