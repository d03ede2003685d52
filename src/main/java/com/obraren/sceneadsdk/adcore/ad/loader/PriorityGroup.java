package com.obraren.sceneadsdk.adcore.ad.loader;

/**
 * 普通加载的优先级分层组
 */
public class PriorityGroup extends StratifyLoaderGroup {

    /**
     * fillCache stays false unless inheritFillSetting copies it from a head group.
     */
    public PriorityGroup(StratifyConfig config) {
        super(config);
    }
}
