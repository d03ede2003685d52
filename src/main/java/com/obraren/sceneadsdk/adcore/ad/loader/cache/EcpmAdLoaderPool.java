package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public final class EcpmAdLoaderPool extends AdCachePool implements HighEcpmPool {

    public EcpmAdLoaderPool() {
        TAG += StringDecoder.decode("");
    }

    public EcpmAdLoaderPool(String logTag) {
        super(logTag);
    }

    @Override
    public void addLoader(String requestPositionId, AdLoader adLoader) {
        offerLoader(requestPositionId, adLoader);
    }

    @Override
    public AdLoader fetchLoader(String requestPositionId) {
        return takeLoaderOrNull(requestPositionId, true);
    }

    @Override
    public AdLoader peekLoader(String requestPositionId) {
        return takeLoader(requestPositionId);
    }

    @Override
    public void addSubPool(String requestPositionId, AdLoaderPool adLoaderPool) {
        Set<CachedAdLoader> source = adLoaderPool.getLoaders(requestPositionId);
        if (source != null && !source.isEmpty()) {
            if (AdConfigHelper.isEcpmFilterEnabled()) {
                Double ecpmThreshold = AdConfigHelper.getEcpmThreshold();
                if (ecpmThreshold != null) {
                    LogUtils.logd(TAG, StringDecoder.decode("") + ecpmThreshold);
                    // ecpm 达到阈值的 loader 按位置类型移入其他缓存池
                    Set<CachedAdLoader> toRemoveSet = new HashSet<>();
                    for (CachedAdLoader cachedAdLoader : source) {
                        AdLoader adLoader = cachedAdLoader.adLoader;
                        int positionType = adLoader.getPositionType();

                        if (adLoader.getEcpm() >= ecpmThreshold) {
                            LogUtils.logd(TAG, adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("") + ecpmThreshold);
                            AdCachePool.getAdCodeSharePool().addLoader(String.valueOf(positionType), cachedAdLoader.adLoader);
                            toRemoveSet.add(cachedAdLoader);
                        }
                    }

                    if (!toRemoveSet.isEmpty()) {
                        for (CachedAdLoader cachedAdLoader : toRemoveSet) {
                            source.remove(cachedAdLoader);
                        }
                    }
                } else {
                    LogUtils.logd(TAG, StringDecoder.decode(""));
                }
            } else {
                LogUtils.logd(TAG, StringDecoder.decode(""));
            }

            putItems(requestPositionId, source);
        } else {
            LogUtils.logi(TAG, StringDecoder.decode("") + requestPositionId + StringDecoder.decode(""));
        }
    }

    @Override
    public void discardLoader(String positionId, AdLoader adLoader) {
        removeLoader(positionId, adLoader);
    }

    @Override
    public Set<CachedAdLoader> getLoaders(String positionId) {
        return getCachedItems(positionId);
    }

    @Override
    public void offerLoader(String positionId, AdLoader adLoader) {
        addToCache(positionId, adLoader);
    }

    @Override
    public AdLoader getLoaderFromPool(String positionId, String sessionId) {
        return findLoaderBySession(positionId, sessionId);
    }
}
