package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * 代理广告源：把调用转给另一个广告源，自身不对应固定的广告类型映射
 */
public class ProxyAdSource extends AdSource {

    protected final AdSource target;

    public ProxyAdSource(AdSource target) {
        this.target = target;
    }

    @Override
    public String getSourceType() {
        return target.getSourceType();
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        target.init(context, params);
    }

    @Override
    public boolean isReady() {
        return target.isReady();
    }

    @Override
    public void personalEnable(boolean enable) {
        target.personalEnable(enable);
    }
}
