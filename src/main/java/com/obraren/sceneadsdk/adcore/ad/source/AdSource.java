package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * 广告源：一个广告平台的适配入口，由 SourceManager 以其 getSourceType() 注册。
 * getSourceType() 须与创建它时传给 AdComponentLoaderFactory.tryCreateAdSource 的ID相同。
 * 子类需有public无参构造（SourceManager 以 newInstance 创建）。
 */
public abstract class AdSource {

    /**
     * 广告源ID，即服务端配置中的 adPlatform
     */
    public abstract String getSourceType();

    /**
     * 初始化广告平台SDK
     */
    public abstract void init(Context context, SceneAdParams params);

    /**
     * 广告平台SDK是否已初始化
     */
    public abstract boolean isReady();

    /**
     * 个性化推荐开关
     */
    public void personalEnable(boolean enable) {
    }
}
