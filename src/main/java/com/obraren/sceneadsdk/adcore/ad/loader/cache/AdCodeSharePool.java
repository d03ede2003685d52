package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface AdCodeSharePool extends AdLoaderPool {

    public static final String cacheName = StringDecoder.decode("");

    AdLoader getLoaderByKey(String cacheKey);

    AdLoader takeLoaderByKey(String cacheKey);

    void discardLoader(String cacheKey, AdLoader loader);

    boolean hasLoader(String cacheKey);

    boolean isLoaderMatching(String cacheKey, String adPositionId);
}
