package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染广告的数据，T 为广告sdk返回的原始对象
 */
public abstract class NativeAd<T> {

    protected T mNativeAdObj;
    /**
     * A lazily built cache for subclasses; null means it has not been built yet.
     */
    protected List<String> mImageUrlList;
    protected IAdListener mAdListener;

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        this.mAdListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    /**
     * With no listener, click and show events are dropped.
     */
    protected void notifyAdClick() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    protected void notifyAdShow() {
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }

    /**
     * 将渲染好的广告视图注册给广告sdk，用于曝光和点击
     */
    public void registerView(ViewGroup container, View clickableView) {
        doRegister(container, clickableView);
    }

    public void registerView(ViewGroup container, List<View> clickableViews) {
        doRegister(container, clickableViews);
    }

    protected abstract void doRegister(ViewGroup container, List<View> clickableViews);

    protected void doRegister(ViewGroup container, View clickableView) {
        // A single view is wrapped in a one-element list, so subclasses only implement the list
        // form.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(clickableView);
        doRegister(container, clickableViews);
    }

    /**
     * No-op by default. AdLoader.onDestroy calls it, so subclasses release their registration
     * here.
     */
    public void unRegisterView() {
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract String getBtnText();

    public abstract String getSourceType();

    public abstract boolean isIsApp();

    public abstract List<String> getImageUrlList();

    /**
     * 广告来源（品牌名）
     */
    public String getSource() {
        return null;
    }

    /**
     * 视频等高级视图，没有时为空
     */
    public View getAdvancedView() {
        return null;
    }

    /**
     * 广告角标资源id，0 为无
     */
    public int getAdTag() {
        return 0;
    }

    public String getAdTagUrl() {
        return null;
    }
}
