package com.obraren.sceneadsdk.adsourcecache;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.loader.cache.AdConfigCache;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

public class AdSourceConfigCache {

    public static final String TAG = StringDecoder.decode("");

    private static AdSourceConfigCache instance;

    private Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();

    private AdSourceConfigCache() {

    }

    public static AdSourceConfigCache getInstance() {
        if (instance == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        return instance;
    }

    public static void init() {
        init(null);
    }

    /**
     * 初始化
     *
     */
    @Deprecated
    public static void init(Context context) {
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }
        AdSourceConfigCache.instance.adSourceConfigs = AdConfigCache.loadAdSourceIdConfigs();
        String staging = StringDecoder.decode("") +
            AdSourceConfigCache.instance.adSourceConfigs.toString();
        LogUtils.logd(TAG, staging);
    }

    /**
     * 清除配置并重新加载
     */
    public static void clear() {
        if (instance != null) {
            instance.adSourceConfigs.clear();
        }
        init();
    }

    public AdSourceIDConfig getConfig(String name) {
        if (adSourceConfigs == null) {
            return null;
        }
        if (!adSourceConfigs.containsKey(name)) {
            return null;
        }
        return adSourceConfigs.get(name);
    }

    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        if (adSourceConfigs == null) {
            return new HashMap<>();
        }
        return adSourceConfigs;
    }
}
