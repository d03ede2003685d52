package com.obraren.sceneadsdk.adcore.ad.data.result;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手自渲染广告的数据
 */
public class KuaishouNativeAdData extends NativeAd<KsNativeAd> {

    /**
     * Show and click reported by the KsNativeAd registration are forwarded to adListener through
     * notifyAdShow and notifyAdClick.
     */
    public KuaishouNativeAdData(KsNativeAd ksNativeAd, IAdListener adListener) {
        super(ksNativeAd, adListener);
    }

    @Override
    public String getTitle() {
        // 快手原生广告没有标题：下载类取应用名，其他取产品名
        return isIsApp() ? mNativeAdObj.getAppName() : mNativeAdObj.getProductName();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getActionDescription();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and reused, so later changes to the ad's image list are not
        // picked up. A null image list gives an empty list, never null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<KsImage> list = mNativeAdObj.getImageList();
            if (list != null) {
                for (KsImage image : list) {
                    mImageUrlList.add(image.getImageUrl());
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        // With no ad object or no clickable views, nothing is registered, so this ad never reports
        // a show or a click.
        if (mNativeAdObj == null || clickableViews == null || clickableViews.isEmpty()) {
            return;
        }
        // The callbacks go through notify*, which read mAdListener when each event fires, so a
        // setAdListener call made after registering still receives them.
        mNativeAdObj.registerViewForInteraction(container, clickableViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShow();
            }
        });
    }

    /**
     * getTitle depends on this: download ads use the app name, all others use the product name.
     */
    @Override
    public boolean isIsApp() {
        // 1：应用下载
        return mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }
}
