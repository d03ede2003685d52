package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.sceneadsdk.ErrorReporter;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdLoaderConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.LoadErrorRecord;
import com.obraren.sceneadsdk.adcore.utils.common.MMKVUtils;
import com.obraren.sceneadsdk.adsourcecache.RsaStringDecoder;
import com.obraren.sceneadsdk.base.utils.thread.CachedExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {

    private static final String positionCacheId = StringDecoder.decode("");
    private static final String cacheId = StringDecoder.decode("");
    private static final String configKey = StringDecoder.decode("");
    private static final String sourceMapKey = StringDecoder.decode("");
    private static final String sourceIdConfigsKey = StringDecoder.decode("");
    private static final String highEcpmConfigKey = StringDecoder.decode("");
    private static final String adPositionCountKey = StringDecoder.decode("");
    private static final String typeCountKey = StringDecoder.decode("");
    private static final String sourceCountKey = StringDecoder.decode("");

    public static GlobalConfigBean loadGlobalConfig() {
        String configStr = null;
        try {
            configStr = MMKVUtils.mmkvWithID(cacheId).decodeString(cacheId, null);
            return JSON.parseObject(configStr, GlobalConfigBean.class);
        } catch (Exception e) {
            LoadErrorRecord record = new LoadErrorRecord();
            record.cacheContent = configStr;
            record.errorMessage = StringDecoder.decode("");
            ErrorReporter.reportLoadError(record);
        }
        return null;
    }

    public static void saveGlobalConfig(GlobalConfigBean globalConfig) {
        if (globalConfig == null || globalConfig.configs == null || globalConfig.configs.isEmpty()) {
            return;
        }
        try {
            MMKVUtils.mmkvWithID(cacheId).encode(cacheId, JSON.toJSONString(globalConfig));
        } catch (Exception ignored) { }
    }

    public static void saveLoaderConfig(AdLoaderConfig loaderConfig) {
        if (loaderConfig == null) {
            return;
        }
        try {
            MMKVUtils.mmkvWithID(cacheId).encode(configKey, JSON.toJSONString(loaderConfig));
        } catch (Exception ignored) { }
    }

    public static AdLoaderConfig loadLoaderConfig() {
        String configStr = null;
        try {
            configStr = MMKVUtils.mmkvWithID(cacheId).decodeString(configKey, null);
            return JSON.parseObject(configStr, AdLoaderConfig.class);
        } catch (Exception e) {
            LoadErrorRecord record = new LoadErrorRecord();
            record.cacheContent = configStr;
            record.errorMessage = StringDecoder.decode("");
            ErrorReporter.reportLoadError(record);
        }
        return null;
    }

    public static void savePositionConfig(String positionId, PositionConfigBean positionConfig) {
        try {
            MMKVUtils.mmkvWithID(positionCacheId).encode(positionId, JSON.toJSONString(positionConfig));
        } catch (Exception ignored) { }
    }

    public static PositionConfigBean loadPositionConfig(String positionId) {
        String configStr = null;
        try {
            configStr = MMKVUtils.mmkvWithID(positionCacheId).decodeString(positionId, null);
            if (configStr == null) {
                return null;
            }

            PositionConfigBean positionConfig = JSON.parseObject(configStr, PositionConfigBean.class);
            if (positionConfig != null) {
                positionConfig.setCache(true);
            }
            return positionConfig;
        } catch (Exception e) {
            LoadErrorRecord record = new LoadErrorRecord();
            record.positionId = positionId;
            record.cacheContent = configStr;
            record.errorMessage = StringDecoder.decode("");
            ErrorReporter.reportLoadError(record);
        }
        return null;
    }

    public static String getStgIdForPosition(String positionId) {
        PositionConfigBean config = loadPositionConfig(positionId);
        if (config != null && TextUtils.isEmpty(config.getLimitStg())) {
            return config.getStgId();
        }
        return null;
    }

    public static void saveSourceMap(Map<String, String> sourceMap) {
        try {
            MMKVUtils.mmkvWithID(sourceMapKey).encode(sourceMapKey, JSON.toJSONString(sourceMap));
        } catch (Exception ignored) { }

    }

    public static Map<String, String> loadSourceMap() {
        String mapStr = null;
        try {
            mapStr = MMKVUtils.mmkvWithID(sourceMapKey).decodeString(sourceMapKey, null);
            return JSON.parseObject(mapStr, new TypeReference<HashMap<String, String>>() { });
        } catch (Exception e) {
            LoadErrorRecord record = new LoadErrorRecord();
            record.cacheContent = mapStr;
            record.errorMessage = StringDecoder.decode("");
            ErrorReporter.reportLoadError(record);
        }
        return null;
    }

    public static void saveEncryptedValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        try {
            MMKVUtils.mmkvWithID(cacheId).encode(sourceIdConfigsKey, RsaStringDecoder.decrypt(value));

        } catch (Exception ignored) { }
    }

    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        Map<String, AdSourceIDConfig> adSourceIdConfigMap = new HashMap<>();
        String sourceIdConfigStr = null;
        try {
            sourceIdConfigStr = MMKVUtils.mmkvWithID(cacheId).decodeString(sourceIdConfigsKey);
            List<AdSourceIDConfig> sourceIDConfigs = JSON.parseArray(sourceIdConfigStr, AdSourceIDConfig.class);
            if (sourceIDConfigs != null) {
                for (AdSourceIDConfig config : sourceIDConfigs) {
                    if (config.platform != null) {
                        adSourceIdConfigMap.put(config.platform.toUpperCase(), config);
                    }
                }
            }
            return adSourceIdConfigMap;
        } catch (Exception ignored) { }
        return adSourceIdConfigMap;
    }

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        try {
            MMKVUtils.mmkvWithID(cacheId).encode(highEcpmConfigKey, JSON.toJSONString(config));
        } catch (Exception ignored) { }
    }

    public static HighEcpmPositionConfigBean loadHighEcpmPositionConfig() {
        String configStr = null;
        try {
            configStr = MMKVUtils.mmkvWithID(cacheId).decodeString(highEcpmConfigKey, null);
            return JSON.parseObject(configStr, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            LoadErrorRecord record = new LoadErrorRecord();
            record.cacheContent = configStr;
            record.errorMessage = StringDecoder.decode("");
            ErrorReporter.reportLoadError(record);
        }

        return null;
    }

    public static TypeCount loadTypeCount() {
        TypeCount count = null;
        String strResult = null;
        try {
            strResult = MMKVUtils.mmkvWithID(cacheId).decodeString(typeCountKey);
            count = JSON.parseObject(strResult, TypeCount.class);
        } catch (Exception e) {
            LoadErrorRecord record = new LoadErrorRecord();
            record.cacheContent = strResult;
            record.errorMessage = StringDecoder.decode("");
            ErrorReporter.reportLoadError(record);
        }

        if (count == null) {
            count = new TypeCount();
            count.creationTime = System.currentTimeMillis();
            count.todayTypeShowCountMap = new ConcurrentHashMap<>();
            count.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            count.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (count.todayTypeShowCountMap == null) {
            count.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (count.totalTypeShowCountMap == null) {
            count.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (count.todayTypeShowCountMapExcludeBingomobi == null) {
            count.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }

        return count;
    }

    public static SourceCount loadSourceCount() {
        SourceCount count = null;
        String configStr = null;

        try {
            configStr = MMKVUtils.mmkvWithID(cacheId).decodeString(sourceCountKey);
            count = JSON.parseObject(configStr, SourceCount.class);
        } catch (Exception e) {
            LoadErrorRecord record = new LoadErrorRecord();
            record.cacheContent = configStr;
            record.errorMessage = StringDecoder.decode("");
            ErrorReporter.reportLoadError(record);
        }
        if (count == null) {
            count = new SourceCount();
            count.creationTime = System.currentTimeMillis();
            count.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (count.todaySourcesShowCountMap == null) {
            count.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }

        return count;
    }

    @NonNull
    public static PositionCount loadAdPositionCount() {
        PositionCount count = null;
        String configStr = null;

        try {
            configStr = MMKVUtils.mmkvWithID(cacheId).decodeString(adPositionCountKey);
            if (!TextUtils.isEmpty(configStr)) {
                count = JSON.parseObject(configStr, PositionCount.class);
            }
        } catch (Exception e) {
            LoadErrorRecord record = new LoadErrorRecord();
            record.cacheContent = configStr;
            record.errorMessage = StringDecoder.decode("");
            ErrorReporter.reportLoadError(record);
        }

        if (count == null) {
            count = new PositionCount();
            count.creationTime = System.currentTimeMillis();
            count.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        if (count.adPositionCurrentShowCountMap == null) {
            count.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }

        return count;
    }

    public static void saveAdPositionCountAsync(final PositionCount count) {
        CachedExecutor.executeTask(() -> saveAdPositionCount(count));
    }

    public static void saveSourceCountAsync(final SourceCount count) {
        CachedExecutor.executeTask(() -> saveSourceCount(count));
    }

    public static void saveTypeCountAsync(final TypeCount count) {
        CachedExecutor.executeTask(() -> saveTypeCount(count));
    }

    private static void saveAdPositionCount(final PositionCount count) {
        try {
            MMKVUtils.mmkvWithID(cacheId).encode(adPositionCountKey, JSON.toJSONString(count));
        } catch (Exception ignored) { }
    }

    private static void saveSourceCount(final SourceCount count) {
        try {
            MMKVUtils.mmkvWithID(cacheId).encode(sourceCountKey, JSON.toJSONString(count));
        } catch (Exception ignored) { }
    }

    private static void saveTypeCount(final TypeCount count) {
        try {
            MMKVUtils.mmkvWithID(cacheId).encode(typeCountKey, JSON.toJSONString(count));
        } catch (Exception ignored) { }
    }

    public static class TypeCount {

        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;

    }

    public static class SourceCount {

        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;

    }

    public static class PositionCount {

        /**
         * 广告位展示次数创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;

    }
}
