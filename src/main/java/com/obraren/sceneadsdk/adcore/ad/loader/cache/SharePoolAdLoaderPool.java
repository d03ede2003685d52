package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 概述：code共用池子，所有 key 都带上固定前缀
 */
public final class SharePoolAdLoaderPool extends AdCachePool implements AdCodeSharePool {

    public SharePoolAdLoaderPool() {
        TAG += StringDecoder.decode("");
    }

    public void putSharePoolLoader(String positionId, AdLoader adLoader) {
        adLoader.setAdCodeSharePoolCache();
        addToCache(StringDecoder.decode("") + positionId, adLoader);
    }

    @Override
    public AdLoader getLoaderByKey(String cacheKey) {
        return takeLoader(StringDecoder.decode("") + cacheKey);
    }

    @Override
    public boolean isLoaderMatching(String cacheKey, String positionId) {
        if (positionId == null) return false;
        String fullKey = StringDecoder.decode("") + positionId;
        if (cacheMap.containsKey(fullKey)) {
            ConcurrentSkipListSet<CachedAdLoader> cacheLoaders = cacheMap.get(fullKey);
            removeInvalidItems(cacheLoaders);
            if (AdCoreHelper.isLogEnabled()) {
                LogUtils.logi(TAG, StringDecoder.decode("") + fullKey + StringDecoder.decode("") + cacheLoaders.toString());
            }
            for (CachedAdLoader cachedLoader : cacheLoaders) {
                AdWorker worker = cachedLoader.adLoader.getTargetWorker();
                if (worker != null && worker.getNormalCacheKey().equals(cacheKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public AdLoader takeLoaderByKey(String cacheKey) {
        return takeLoaderOrNull(StringDecoder.decode("") + cacheKey, true);
    }

    @Override
    public boolean hasLoader(String key) {
        return hasCache(StringDecoder.decode("") + key);
    }

    @Override
    public void addLoader(String cacheKey, AdLoader adLoader) {
        putSharePoolLoader(cacheKey, adLoader);
    }

    @Override
    public void discardLoader(String cacheKey, AdLoader adLoader) {
        removeLoader(StringDecoder.decode("") + cacheKey, adLoader);
    }

    @Override
    public Set<CachedAdLoader> getLoaders(String cacheKey) {
        return getCachedItems(StringDecoder.decode("") + cacheKey);
    }

    @Override
    public void addSubPool(String requestPositionId, AdLoaderPool adLoaderPool) {
        Set<CachedAdLoader> loaders = adLoaderPool.getLoaders(requestPositionId);
        putItems(StringDecoder.decode("") + requestPositionId, loaders);
    }

    @Override
    public AdLoader getLoaderFromPool(String requestPositionId, String sessionId) {
        return findLoaderBySession(StringDecoder.decode("") + requestPositionId, sessionId);
    }
}
