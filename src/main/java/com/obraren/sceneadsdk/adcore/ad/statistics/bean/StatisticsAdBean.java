package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * 一个广告源加载/展示过程的统计数据
 */
public class StatisticsAdBean {

    /**
     * Only setters are provided here.
     */
    private String sessionId;
    /**
     * This is in milliseconds and comes from the group's getStratifyBestWaiting(). A value of 0
     * means no wait limit.
     */
    private int stratifyBestWaiting;
    /**
     * The value is 0.0 until set, while -1 explicitly marks not in the pool, so unset and not in
     * pool stay distinct.
     */
    private double adPoolCachePlacementEcpm;
    private String adReflectionAbnormalClassName;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String csjRequestId;
    private String placementRequestId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 所在分层组的最大等待时间
     */
    public void setStratifyBestWaiting(int stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    /**
     * 缓存池中的广告源ecpm，-1 为不在缓存池
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    /**
     * 反射读取广告信息失败时的广告类名
     */
    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }
}
