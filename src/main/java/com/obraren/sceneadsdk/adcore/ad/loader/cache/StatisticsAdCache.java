package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 描述：得到广告的统计结果
 *
 */
public class StatisticsAdCache {

    private static volatile StatisticsAdCache instance = null;

    public static StatisticsAdCache getInstance() {
        if (instance == null) {
            synchronized (StatisticsAdCache.class) {
                if (instance == null) {
                    instance = new StatisticsAdCache();
                }
            }
        }
        return instance;
    }

    private LinkedTreeMap<String, StatisticsAdBean> adBeanMap;

    public StatisticsAdCache() {
        adBeanMap = new LinkedTreeMap<>();
    }

    public StatisticsAdBean getAdBean(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return adBeanMap.get(key);
    }

    public void putAdBean(String key, StatisticsAdBean statisticsAdBean) {
        adBeanMap.put(key, statisticsAdBean);
    }
}
