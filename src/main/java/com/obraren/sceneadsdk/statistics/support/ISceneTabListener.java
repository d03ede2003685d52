package com.obraren.sceneadsdk.statistics.support;

import com.obraren.sceneadsdk.base.common.parcel.ParcelableStringPair;

/**
 * 用于管理不同tab来源
 */
public interface ISceneTabListener {

    /**
     * 某个tab被选中
     *
     * @param tabFrom tab来源
     * @param isUser  是否用户点击
     */
    void onTabSelect(final ParcelableStringPair tabFrom, boolean isUser);
}
