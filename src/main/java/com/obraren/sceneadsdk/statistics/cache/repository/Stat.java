package com.obraren.sceneadsdk.statistics.cache.repository;

/**
 * 一条缓存中的统计事件
 */
public class Stat {
    public String sessionId;
    public String eventName;
    public String content;
    /** 事件记录时间，毫秒 */
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
