/*
 * Stand-in for the Baidu ad SDK's self-render ad (com.baidu.mobads.sdk.api.NativeResponse), which
 * is not available here. Only the members the project calls; XAdNativeResponse is the stand-in's
 * one implementation.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String reason);

    /** 37 is a video ad. */
    int getStyleType();

    /** 2 is an app download. */
    int getAdActionType();

    String getBrandName();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    String getBaiduLogoUrl();

    String getVideoUrl();

    List<String> getMultiPicUrls();

    int getDuration();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void recordImpression(View view);

    interface AdInteractionListener {
        void onAdUnionClick();

        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();
    }
}
