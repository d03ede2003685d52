package com.obraren.sceneadsdk.adcore.ad.loader;

/**
 * 预加载的优先级分层组：加载成功的广告放入缓存池
 */
public class PreloadPriorityGroup extends StratifyLoaderGroup {

    public PreloadPriorityGroup(StratifyConfig config) {
        super(config);
        // Only the first loader that succeeds is cached, because later loaders in the group never
        // start.
        fillCache = true;
    }
}
