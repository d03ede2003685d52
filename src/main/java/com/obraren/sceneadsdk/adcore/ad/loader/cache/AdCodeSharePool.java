package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface AdCodeSharePool extends AdLoaderPool {

    public static final String cacheName = StringDecoder.decode("");

    AdLoader getLoaderByKey(String stgId);

    AdLoader takeLoaderByKey(String stgId);

    void putLoader(String stgId, AdLoader loader);

    boolean hasLoader(String stgId);

    boolean isLoaderMatching(String stgId, String adPositionId);
}
