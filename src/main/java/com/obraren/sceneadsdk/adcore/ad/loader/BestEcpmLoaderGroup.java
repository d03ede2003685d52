package com.obraren.sceneadsdk.adcore.ad.loader;

/**
 * 普通加载的竞价组
 */
public class BestEcpmLoaderGroup extends BaseStratifyGroup {

    /**
     * fillCache stays false, so losers are always reported as losses and never cached.
     */
    public BestEcpmLoaderGroup(StratifyConfig config) {
        super(config);
    }
}
