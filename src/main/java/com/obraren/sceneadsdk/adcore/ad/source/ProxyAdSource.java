package com.obraren.sceneadsdk.adcore.ad.source;

/**
 * 代理广告源：把调用转给另一个广告源，自身不对应固定的广告类型映射
 */
public abstract class ProxyAdSource extends AdSource {
}
