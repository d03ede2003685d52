package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.os.SystemClock;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public class CachedAdLoader implements Comparable<CachedAdLoader> {

    public final AdLoader adLoader;
    private final long cacheTime;

    private CachedAdLoader(AdLoader adLoader, long cacheTime) {
        this.adLoader = adLoader;
        this.cacheTime = cacheTime;
        this.adLoader.setCacheTime(cacheTime);
    }

    /**
     * 是否是优先级最高的广告
     */
    private boolean isHighestPriority(AdLoader adLoader) {
        return adLoader != null && adLoader.getPriorityS() == 0;
    }

    public static CachedAdLoader create(AdLoader loader) {
        long createTime = SystemClock.elapsedRealtime();
        return new CachedAdLoader(loader, createTime);
    }

    @Override
    public int compareTo(CachedAdLoader that) {
        AdLoader thisAd = this.adLoader;
        AdLoader thatAd = that.adLoader;

        if (thisAd == thatAd) {
            return 0;
        }

        // 默认ECPM高的优先级高，其它优先级不生效
        if (thisAd.isAdCodeSharePoolCache() && thatAd.isAdCodeSharePoolCache()) {
            if (thisAd.getEcpm() != thatAd.getEcpm()) {
                return thisAd.getEcpm() > thatAd.getEcpm() ? -1 : 1;
            }
            return Integer.compare(thisAd.hashCode(), thatAd.hashCode());
        }

        // 默认ECPM高的优先级高，其它优先级不生效
        if (thisAd.isHighEcpmPoolCache() && thatAd.isHighEcpmPoolCache()) {
            if (thisAd.getEcpm() != thatAd.getEcpm()) {
                return thisAd.getEcpm() > thatAd.getEcpm() ? -1 : 1;
            }
            return Integer.compare(thisAd.hashCode(), thatAd.hashCode());
        }

        // 如果两个广告里，有一个是最高优先级的，则直接拿ecpm的数据来区分
        if (isHighestPriority(thisAd) || isHighestPriority(thatAd)) {
            // ecpm更高的放前面
            if (thisAd.getEcpm() != thatAd.getEcpm()) {
                return thisAd.getEcpm() > thatAd.getEcpm() ? -1 : 1;
            }
            return Integer.compare(thisAd.hashCode(), thatAd.hashCode());
        }

        // priority越小 left < right
        if (thisAd.getPriorityS() < thatAd.getPriorityS()) {
            return -1;
        } else if (thisAd.getPriorityS() > thatAd.getPriorityS()) {
            return 1;
        }

        // 一样priority weight越小 left < right
        if (thisAd.getWeightL() < thatAd.getWeightL()) {
            return -1;
        } else if (thisAd.getWeightL() > thatAd.getWeightL()) {
            return 1;
        }

        // 相等的时候，按哈希值大小排序
        return Integer.compare(thisAd.hashCode(), thatAd.hashCode());
    }

    public boolean isExpired() {
        long cacheExpireTime = adLoader.getCacheExpireTime() * 60L * 1000L;
        return SystemClock.elapsedRealtime() - this.cacheTime >= cacheExpireTime;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + adLoader.getPriorityS()
                + StringDecoder.decode("") + adLoader.getWeightL()
                + StringDecoder.decode("") + adLoader.getPositionId()
                + StringDecoder.decode("") + adLoader.getSource().getSourceType()
                + StringDecoder.decode("") + adLoader.getEcpm() + '}'
                + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode("");
    }
}
