package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * 本地缓存读取失败的记录
 */
public class LoadErrorRecord {

    /**
     * 广告位id，不是广告位配置时为空
     */
    public String positionId;
    /**
     * 读取到的缓存内容
     */
    public String cacheContent;
    /**
     * The error text from the failed read of cacheContent.
     */
    public String errorMessage;
}
