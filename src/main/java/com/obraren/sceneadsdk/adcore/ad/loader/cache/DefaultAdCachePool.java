package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import java.util.Set;

/**
 * 默认广告缓存池
 *
 */
public final class DefaultAdCachePool extends AdCachePool implements LoaderQueue {

	public DefaultAdCachePool() {
		TAG += StringDecoder.decode("");
	}

	public DefaultAdCachePool(String suffixTag) {
		super(suffixTag);
	}

	@Override
	public AdLoader getLoaderFromPool(String posId, String sessionId) {
		return findLoaderBySession(StringDecoder.decode("") + posId, sessionId);
	}

	@Override
	public boolean hasPending(String posId) {
		return hasCache(StringDecoder.decode("") + posId);
	}

	@Override
	public AdLoader pollLoader(String posId) {
		return takeLoader(StringDecoder.decode("") + posId);
	}

	@Override
	public AdLoader dequeueLoader(String posId) {
		return takeLoaderOrNull( StringDecoder.decode("") + posId, true);
	}

	@Override
	public Set<CachedAdLoader> getLoaders(String posId) {
		return getCachedItems(StringDecoder.decode("") + posId);
	}

	@Override
	public void addLoader(String posId, AdLoader loader) {
		offerLoader(posId, loader);
	}

	@Override
	public void offerLoader(String posId, AdLoader loader) {
		loader.setHighEcpmPoolCache();
		addToCache(StringDecoder.decode("") + posId, loader);
	}

	@Override
	public void addSubPool(String posId, AdLoaderPool loaderPool) {
		putItems(StringDecoder.decode("") + posId, loaderPool.getLoaders(posId));
	}

	@Override
	public void discardLoader(String posId, AdLoader loader) {
		removeLoader(StringDecoder.decode("") + posId, loader);
	}
}
