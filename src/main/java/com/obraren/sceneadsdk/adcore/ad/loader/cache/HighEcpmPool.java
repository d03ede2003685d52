package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface HighEcpmPool extends AdLoaderPool {

    void discardLoader(String poolId, AdLoader loader);

    void offerLoader(String poolId, AdLoader loader);

    AdLoader fetchLoader(String poolId);

    AdLoader peekLoader(String poolId);
}
