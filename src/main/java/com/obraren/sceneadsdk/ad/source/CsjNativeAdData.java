package com.obraren.sceneadsdk.ad.source;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.R;

import java.util.ArrayList;
import java.util.List;

public class CsjNativeAdData extends NativeAd<TTNativeAd> {

    private AdLoader adLoader;

    public CsjNativeAdData(TTNativeAd ttNativeAd, IAdListener adListener,AdLoader adLoader) {
        super(ttNativeAd, adListener);
        this.adLoader = adLoader;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getIconUrl() {
        TTImage image = mNativeAdObj.getIcon();
        if (image != null) {
            return image.getImageUrl();
        }
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<TTImage> list = mNativeAdObj.getImageList();
            if (list != null) {
                for (TTImage image : list) {
                    mImageUrlList.add(image.getImageUrl());
                }
            }
        }

        return mImageUrlList;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getBtnText() {
        String text = mNativeAdObj.getButtonText();
        return TextUtils.isEmpty(text) ? StringDecoder.decode("") : text;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup parent, @NonNull List<View> clickableViews) {
        if (mNativeAdObj != null && clickableViews != null && clickableViews.size() > 0) {
            if (parent == null) {
                //parent为空时，取第一个可点击View本身或它的父View
                View view = clickableViews.get(0);
                if (view instanceof ViewGroup) {
                    parent = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    parent = (ViewGroup) view.getParent();
                } else {
                    parent = null;
                }
            }

            List<View> clickableViewList = new ArrayList<>(clickableViews);
            List<View> creativeViewList = new ArrayList<>(clickableViews);

            mNativeAdObj.setDownloadListener(new AppDownloadListener(adLoader));

            mNativeAdObj.registerViewForInteraction(parent, clickableViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    notifyAdClick();
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    notifyAdClick();
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    notifyAdShow();
                }

            });
        }
    }

    @Override
    public void doRegister(@NonNull ViewGroup parent, @NonNull View clickableView) {

        boolean hasRegisterMethod = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasRegisterMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!hasRegisterMethod) {

            LogUtils.logw(null, StringDecoder.decode(""));

            ArrayList<View> clickableViewList = new ArrayList<>();
            clickableViewList.add(clickableView);
            doRegister(parent,clickableViewList);
        }
    }

    @Override
    public void unRegisterView() {
        try {
            mNativeAdObj.destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public View getAdvancedView() {
        return mNativeAdObj.getAdView();
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_module_csj_ad_tag;
    }
}
