package com.obraren.sceneadsdk.adcore.ad.loader;

/**
 * 预加载的竞价组：竞胜和未竞胜但加载成功的广告都放入缓存池
 */
public class PreloadBestEcpmGroup extends BaseStratifyGroup {

    public PreloadBestEcpmGroup(StratifyConfig config) {
        super(config);
        // This is set in the constructor so it holds before load(). Losers that hold an ad are
        // cached too.
        fillCache = true;
    }
}
