package com.obraren.sceneadsdk.adcore.ad.loader.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告全局配置（fastjson解析，AdConfigCache缓存）
 */
public class GlobalConfigBean {

    /**
     * 按广告位类型的缓存与等待配置
     */
    public List<ConfigItem> configs;

    /**
     * 截流配置
     */
    public AdCapConfig adCapConfig;

    /**
     * 是否开启穿山甲 prime rit
     */
    public boolean primeRitEnabled;

    /**
     * 竞价模式，1 = S2S
     */
    public int biddingMode;

    /**
     * 是否按 ecpm 阈值分流缓存
     */
    public boolean ecpmFilterEnabled;

    /**
     * It is boxed so an absent value stays null instead of reading as 0.
     */
    public Double ecpmThreshold;

    /**
     * 竞败/竞胜 offset（元）
     */
    public double lossOffset;

    /**
     * This uses the same unit as lossOffset; AdConfigHelper turns both into BigDecimal.
     */
    public double winOffset;

    public static class ConfigItem {

        /**
         * getConfigItem() matches on this field, and the first matching item wins if a type is
         * repeated.
         */
        public int adPositionType;

        /**
         * 缓存有效时长（分钟）
         */
        public int cacheExpireTime;

        /**
         * 分层组最大等待时长（毫秒，0 不限）
         */
        public int maxWaitingTime;
    }

    public static class AdCapConfig {

        /**
         * This is null when no platform limit is delivered.
         */
        private PlatformLimit platformLimit;

        private boolean positionLimitEnabled;

        /**
         * 广告位类型 -> 最大展示次数
         */
        private Map<Integer, Integer> positionMaxShowCountMap = new HashMap<>();

        public PlatformLimit getPlatformLimit() {
            return platformLimit;
        }

        public void setPlatformLimit(PlatformLimit platformLimit) {
            this.platformLimit = platformLimit;
        }

        public boolean isPositionLimitEnabled() {
            return positionLimitEnabled;
        }

        public void setPositionLimitEnabled(boolean positionLimitEnabled) {
            this.positionLimitEnabled = positionLimitEnabled;
        }

        public Map<Integer, Integer> getPositionMaxShowCountMap() {
            return positionMaxShowCountMap;
        }

        public void setPositionMaxShowCountMap(Map<Integer, Integer> positionMaxShowCountMap) {
            this.positionMaxShowCountMap = positionMaxShowCountMap;
        }

        public static class PlatformLimit {
            public int maxQuotaCount;
            public int firstPlatformMaxShowCount;
            public int secondPlatformMaxShowCount;
            public int thirdPlatformMaxShowCount;
            public int fourthPlatformMaxShowCount;
        }
    }
}
