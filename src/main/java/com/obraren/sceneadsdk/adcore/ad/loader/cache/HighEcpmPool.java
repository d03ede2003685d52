package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface HighEcpmPool extends AdLoaderPool {

    void storeLoader(String stgId, AdLoader loader);

    void replaceLoader(String id, AdLoader loader);

    AdLoader fetchLoader(String stgId);

    AdLoader peekLoader(String stgId);
}
