package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import java.util.Set;

public interface AdLoaderPool {

    void addLoader(String adPositionId, AdLoader loader);

    void addSubPool(String adPositionId, AdLoaderPool subPool);

    AdLoader getLoaderFromPool(String adPositionId, String sessionId);

    Set<CachedAdLoader> getLoaders(String adPositionId);

}
