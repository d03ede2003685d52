package com.obraren.sceneadsdk.adcore.ad.loader;

import com.blankj.utilcode.util.TimeUtils;
import com.obraren.sceneadsdk.adcore.ad.loader.cache.AdConfigCache;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;

/**
 * 广告展示次数：按广告位类型、广告源和展示统计key计数，当天有效，存于 AdConfigCache。
 */
public class ShowCountManager {

    private static final String TAG = "ShowCountManager";

    /**
     * volatile lets the double-checked creation in getInstance() publish a fully built instance.
     */
    private static volatile ShowCountManager instance;

    /**
     * Each counter is loaded lazily from AdConfigCache on first use and then kept in memory. All
     * access goes through the accessors below, so a new day is noticed.
     */
    private AdConfigCache.TypeCount typeCount;
    private AdConfigCache.SourceCount sourceCount;
    private AdConfigCache.PositionCount positionCount;

    private ShowCountManager() {
    }

    public static ShowCountManager getInstance() {
        if (instance == null) {
            synchronized (ShowCountManager.class) {
                if (instance == null) {
                    instance = new ShowCountManager();
                }
            }
        }
        return instance;
    }

    /**
     * 今天该广告位类型的展示次数
     */
    public synchronized int getPositionShowCount(int positionType) {
        return valueOf(typeCount().todayTypeShowCountMap, positionType);
    }

    /**
     * 今天所有广告的展示次数
     */
    public synchronized int getTotalShowCount() {
        // Only the per-type map is summed, since every recordShow() raises a type count. Adding
        // the source or key counts would count the same show twice.
        int total = 0;
        for (Integer count : typeCount().todayTypeShowCountMap.values()) {
            total += count;
        }
        return total;
    }

    /**
     * 今天该广告源的展示次数
     */
    public synchronized int getPlatformShowCount(String platform) {
        return valueOf(sourceCount().todaySourcesShowCountMap, platform);
    }

    /**
     * 今天该展示统计key的展示次数
     */
    public synchronized int getShowCount(String recordKey) {
        return valueOf(positionCount().adPositionCurrentShowCountMap, recordKey);
    }

    /**
     * 一次广告展示计数
     *
     * @param positionType 广告位类型
     * @param platform     广告源
     * @param recordKey    展示统计key，不需要统计时为空
     */
    public synchronized void recordShow(int positionType, String platform, String recordKey) {
        AdConfigCache.TypeCount types = typeCount();
        // Read, increment and write happen inside this synchronized method, so two concurrent
        // shows cannot both store the same count.
        types.todayTypeShowCountMap.put(positionType, valueOf(types.todayTypeShowCountMap, positionType) + 1);
        AdConfigCache.saveTypeCountAsync(types);

        // A null platform or key skips that counter, but the type count always rises.
        if (platform != null) {
            AdConfigCache.SourceCount sources = sourceCount();
            sources.todaySourcesShowCountMap.put(platform, valueOf(sources.todaySourcesShowCountMap, platform) + 1);
            AdConfigCache.saveSourceCountAsync(sources);
        }

        if (recordKey != null) {
            AdConfigCache.PositionCount positions = positionCount();
            positions.adPositionCurrentShowCountMap.put(recordKey, valueOf(positions.adPositionCurrentShowCountMap, recordKey) + 1);
            AdConfigCache.saveAdPositionCountAsync(positions);
        }
        LogUtils.logi(TAG, "record show, positionType=" + positionType + " platform=" + platform + " recordKey=" + recordKey);
    }

    private AdConfigCache.TypeCount typeCount() {
        if (typeCount == null) {
            typeCount = AdConfigCache.loadTypeCount();
        }
        // The first access on a new day resets creationTime and empties the map in memory only.
        // The reset is persisted by the next recordShow().
        if (!TimeUtils.isToday(typeCount.creationTime)) {
            typeCount.creationTime = System.currentTimeMillis();
            typeCount.todayTypeShowCountMap.clear();
        }
        return typeCount;
    }

    private AdConfigCache.SourceCount sourceCount() {
        if (sourceCount == null) {
            sourceCount = AdConfigCache.loadSourceCount();
        }
        if (!TimeUtils.isToday(sourceCount.creationTime)) {
            sourceCount.creationTime = System.currentTimeMillis();
            sourceCount.todaySourcesShowCountMap.clear();
        }
        return sourceCount;
    }

    private AdConfigCache.PositionCount positionCount() {
        if (positionCount == null) {
            positionCount = AdConfigCache.loadAdPositionCount();
        }
        if (!TimeUtils.isToday(positionCount.creationTime)) {
            positionCount.creationTime = System.currentTimeMillis();
            positionCount.adPositionCurrentShowCountMap.clear();
        }
        return positionCount;
    }

    private static <K> int valueOf(Map<K, Integer> map, K key) {
        // A null key reads as 0 shows without looking anything up.
        if (key == null) {
            return 0;
        }
        Integer count = map.get(key);
        // A missing key reads as 0, so the first recorded show stores 1.
        return count == null ? 0 : count;
    }
}
