package com.obraren.sceneadsdk.adcore.ad.loader.config;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.controller.PositionConfigController;
import com.obraren.sceneadsdk.adcore.ad.loader.cache.AdConfigCache;
import com.obraren.sceneadsdk.base.net.ResponseCallback;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;

/**
 * 广告全局配置的读取入口：先用 AdConfigCache 缓存的 GlobalConfigBean，
 * fetchGlobalConfig 从服务端拉到新配置后替换并缓存。没有配置时各项取默认值。
 */
public class AdConfigHelper {

    private static final String TAG = "AdConfigHelper";

    private static volatile AdConfigHelper instance;

    /**
     * volatile makes a config swapped in by fetchGlobalConfig() visible to other threads. Each
     * getter reads it once into a local, so one call sees one config.
     */
    private volatile GlobalConfigBean globalConfig;

    private AdConfigHelper() {
        // The cached copy is read once, when the singleton is built. It may be null, and the
        // getters then return defaults.
        globalConfig = AdConfigCache.loadGlobalConfig();
    }

    public static AdConfigHelper getInstance() {
        if (instance == null) {
            synchronized (AdConfigHelper.class) {
                if (instance == null) {
                    instance = new AdConfigHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 从服务端拉取全局配置，成功后替换当前配置并写入缓存
     */
    public void fetchGlobalConfig(Context context) {
        PositionConfigController.getInstance(context).fetchGlobalConfig(new ResponseCallback<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean config) {
                // A null response keeps the current config instead of clearing it.
                if (config != null) {
                    globalConfig = config;
                    AdConfigCache.saveGlobalConfig(config);
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the existing config stays in use.
                LogUtils.logw(TAG, "global config request failed: " + msg);
            }
        });
    }

    /**
     * 广告位类型的缓存与等待配置；未配置的类型返回全为 0 的项（不缓存、不限等待）
     */
    public GlobalConfigBean.ConfigItem getConfigItem(int positionType) {
        GlobalConfigBean config = globalConfig;
        if (config != null && config.configs != null) {
            for (GlobalConfigBean.ConfigItem item : config.configs) {
                if (item != null && item.adPositionType == positionType) {
                    return item;
                }
            }
        }
        // Each call returns a fresh object with cacheExpireTime 0 and maxWaitingTime 0, so a
        // caller changing it affects no one else.
        GlobalConfigBean.ConfigItem item = new GlobalConfigBean.ConfigItem();
        item.adPositionType = positionType;
        return item;
    }

    public GlobalConfigBean.AdCapConfig getAdCapConfig() {
        GlobalConfigBean config = globalConfig;
        // This is null when there is no config or the config has no cap section, so callers must
        // handle null.
        return config != null ? config.adCapConfig : null;
    }

    public boolean isPrimeRitEnabled() {
        GlobalConfigBean config = globalConfig;
        return config != null && config.primeRitEnabled;
    }

    /**
     * 竞价模式，1 = S2S
     */
    public int getBiddingMode() {
        GlobalConfigBean config = globalConfig;
        return config != null ? config.biddingMode : 0;
    }

    public BigDecimal lossOffset() {
        GlobalConfigBean config = globalConfig;
        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than
        // its binary expansion. With no config the offset is 0.
        return BigDecimal.valueOf(config != null ? config.lossOffset : 0);
    }

    public BigDecimal winOffset() {
        GlobalConfigBean config = globalConfig;
        return BigDecimal.valueOf(config != null ? config.winOffset : 0);
    }

    public static boolean isEcpmFilterEnabled() {
        GlobalConfigBean config = getInstance().globalConfig;
        return config != null && config.ecpmFilterEnabled;
    }

    public static Double getEcpmThreshold() {
        GlobalConfigBean config = getInstance().globalConfig;
        // This is null both when there is no config and when no threshold was sent; the boxed type
        // keeps "unset" apart from 0.
        return config != null ? config.ecpmThreshold : null;
    }
}
