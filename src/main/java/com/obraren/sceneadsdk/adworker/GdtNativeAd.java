package com.obraren.sceneadsdk.adworker;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染广告数据。广点通要求广告视图放在 NativeAdContainer 中，注册时容器不是它则把容器内的视图移入一个
 */
public class GdtNativeAd extends NativeAd<NativeUnifiedADData> {

    private final VideoOption videoOption;
    private final String sceneAdId;
    private final String sourceType;
    private final String positionId;
    private MediaView mediaView;

    /**
     * @param videoOption 视频广告的播放设置，可为空
     */
    public GdtNativeAd(NativeUnifiedADData adData, VideoOption videoOption, String sceneAdId, String sourceType,
                       String positionId, IAdListener adListener) {
        super(adData, adListener);
        this.videoOption = videoOption;
        this.sceneAdId = sceneAdId;
        this.sourceType = sourceType;
        this.positionId = positionId;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached. The list is empty when the ad has no image URL.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (mNativeAdObj.getImgUrl() != null) {
                mImageUrlList.add(mNativeAdObj.getImgUrl());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    /**
     * 视频广告的播放视图
     */
    @Override
    public View getAdvancedView() {
        // Non-video ads have no media view, so callers must handle null.
        if (mNativeAdObj.getAdPatternType() != AdPatternType.NATIVE_VIDEO) {
            return null;
        }
        if (mediaView == null) {
            // Created lazily with the SDK context, not the container's.
            mediaView = new MediaView(AdCoreHelper.getContext());
        }
        return mediaView;
    }

    @Override
    protected void doRegister(ViewGroup container, List<View> clickableViews) {
        // Wrapping must come before bindAdToView, which requires a NativeAdContainer.
        NativeAdContainer adContainer = asAdContainer(container);
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }

            @Override
            public void onADError(AdError error) {
                // Errors are only logged; the ad listener is not told.
                LogUtils.loge(null, "gdt native ad " + sceneAdId + " " + positionId + " error "
                        + error.getErrorCode() + " " + error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        mNativeAdObj.bindAdToView(container.getContext(), adContainer, null, clickableViews);
        // The video view is bound only if getAdvancedView() was called before registering.
        // Otherwise a video ad gets no MediaView.
        if (mediaView != null) {
            mNativeAdObj.bindMediaView(mediaView, videoOption, null);
        }
    }

    private static NativeAdContainer asAdContainer(ViewGroup container) {
        if (container instanceof NativeAdContainer) {
            return (NativeAdContainer) container;
        }
        NativeAdContainer adContainer = new NativeAdContainer(container.getContext());
        // Moves children one at a time from index 0, keeping their order and layout params. The
        // container ends up with the wrapper as its only child.
        while (container.getChildCount() > 0) {
            View child = container.getChildAt(0);
            container.removeViewAt(0);
            adContainer.addView(child, child.getLayoutParams());
        }
        container.addView(adContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return adContainer;
    }
}
