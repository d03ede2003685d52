package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface LoaderQueue extends AdLoaderPool {

    String queueName = StringDecoder.decode("");

    void discardLoader(String adPositionId, AdLoader adLoader);

    AdLoader dequeueLoader(String adPositionId);

    AdLoader pollLoader(String adPositionId);

    void offerLoader(String adPositionId, AdLoader loader);

    boolean hasPending(String adPositionId);
}
