package com.obraren.sceneadsdk.adcore.ad.loader.cache;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告缓存器基类
 * 单例存储每个代码位对应的广告缓存
 */
public abstract class AdCachePool {

	protected String TAG = StringDecoder.decode("");

	/**
	 * 广告缓存池
	 */
	protected final Map<String, ConcurrentSkipListSet<CachedAdLoader>> cacheMap;

	protected AdCachePool(){
		cacheMap = new ConcurrentHashMap<>();
	}

	protected AdCachePool(String suffixTag) {
		this();
		TAG += StringDecoder.decode("") + suffixTag;
	}

	//<editor-fold desc="获取实例">

	private static class SingletonHolder {
		private static final LoaderQueue cacheInstance = new DefaultAdCachePool();
		private static final HighEcpmPool highEcpmPoolInstance = new EcpmAdLoaderPool();
		private static final AdCodeSharePool adCodeSharePoolInstance = new SharePoolAdLoaderPool();
	}

	/**
	 * 获取缓存实例
	 *
	 * @return 缓存实例
	 */
	public static LoaderQueue getCache() {
		return SingletonHolder.cacheInstance;
	}

	/**
	 * 获取高价缓存实例
	 *
	 * @return 高价缓存实例
	 */
	public static HighEcpmPool getHighEcpmPool() {
		return SingletonHolder.highEcpmPoolInstance;
	}

	/**
	 * 获取共享缓存池实例
	 *
	 * @return 共享缓存池实例
	 */
	public static AdCodeSharePool getAdCodeSharePool() {
		return SingletonHolder.adCodeSharePoolInstance;
	}

	/**
	 * 创建缓存实例
	 *
	 * @param posId 广告位Id
	 * @return 缓存实例
	 */
	public static LoaderQueue createCache(String posId) {
		return new DefaultAdCachePool(StringDecoder.decode("") + posId);
	}

	/**
	 * 创建高价缓存实例
	 *
	 * @param posId 广告位Id
	 * @return 高价缓存
	 */
	public static HighEcpmPool createHighEcpmPool(String posId) {
		return new EcpmAdLoaderPool(posId);
	}

	//</editor-fold>

	//<editor-fold desc="内部功能">

	/**
	 * 获取缓存内的所有
	 *
	 * @param cacheKey - 缓存Id
	 * @return loaders
	 */
	protected Set<CachedAdLoader> getCachedItems(String cacheKey) {
		if (cacheKey == null) {
			return null;
		}

		if (!cacheMap.containsKey(cacheKey)) {
			return null;
		}

		return cacheMap.get(cacheKey);
	}

	/**
	 * 拿出这个缓存下的数据
	 *
	 * @param cacheKey 缓存key
	 * @return 缓存loader
	 */
	protected AdLoader takeLoader(String cacheKey) {
		return takeLoaderOrNull(cacheKey, false);
	}


	/**
	 * @return true 有缓存 false没有缓存
	 */
	protected boolean hasCache(String cacheKey) {
		if (cacheKey == null) {
			return false;
		}

		if (cacheMap.containsKey(cacheKey)) {
			ConcurrentSkipListSet<CachedAdLoader> set = cacheMap.get(cacheKey);
			removeInvalidItems(set);

			return null != set && !set.isEmpty();
		}

		return false;
	}

	/**
	 * 拿出这个缓存下的数据，过期或已展示的会被移除
	 *
	 * @param cacheKey 缓存key
	 * @return 缓存loader
	 */
	protected AdLoader takeLoaderOrNull(String cacheKey, boolean isDequeue) {
		if (!cacheMap.containsKey(cacheKey)) {
			return null;
		}

		ConcurrentSkipListSet<CachedAdLoader> cachedItems = cacheMap.get(cacheKey);

		if (null != cachedItems && !cachedItems.isEmpty()) {
			removeInvalidItems(cachedItems);
			if (cachedItems.isEmpty()) {
				return null;
			}

			CachedAdLoader cachedAdLoader = cachedItems.first();
			AdLoader adLoader = cachedAdLoader.adLoader;
			if (cachedAdLoader.isExpired()) {
				if (AdCoreHelper.isDebug()) {
					if (isDequeue) {
						LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey +
								StringDecoder.decode("") +
								adLoader.getPositionId() +
								StringDecoder.decode("") + (adLoader.getTargetWorker() != null ? adLoader.getTargetWorker().getNormalCacheKey() : "") +
								StringDecoder.decode(""));
					} else {
						LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey
								+ StringDecoder.decode("")
								+ adLoader.getPositionId() + StringDecoder.decode("")
								+ (adLoader.getTargetWorker() != null ? adLoader.getTargetWorker().getNormalCacheKey() : "")
								+ StringDecoder.decode(""));
					}
				}
				if (!cachedItems.remove(cachedAdLoader)) {
					// 直接移除失败，按adLoader引用移除
					removeItem(cacheKey, cachedItems, cachedAdLoader);
				}
				// 继续取下一个缓存
				return takeLoaderOrNull(cacheKey, isDequeue);
			} else if (adLoader.isHasTransferShow()) {
				if (AdCoreHelper.isDebug()) {
					if (isDequeue) {
						LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey
								+ StringDecoder.decode("")
								+ adLoader.getPositionId() + StringDecoder.decode("")
								+ (adLoader.getTargetWorker() != null ? adLoader.getTargetWorker().getNormalCacheKey() : "")
								+ StringDecoder.decode(""));
					} else {
						LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey
								+ StringDecoder.decode("")
								+ adLoader.getPositionId() + StringDecoder.decode("")
								+ (adLoader.getTargetWorker() != null ? adLoader.getTargetWorker().getNormalCacheKey() : "")
								+ StringDecoder.decode(""));
					}
				}
				if (!cachedItems.remove(cachedAdLoader)) {
					removeItem(cacheKey, cachedItems, cachedAdLoader);
				}
				// 继续取下一个缓存
				return takeLoaderOrNull(cacheKey, isDequeue);
			} else {
				if (AdCoreHelper.isDebug()) {
					if (isDequeue) {
						LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey
								+ StringDecoder.decode("")
								+ adLoader.getPositionId()
								+ StringDecoder.decode("")
								+ (adLoader.getTargetWorker() != null ? adLoader.getTargetWorker().getNormalCacheKey() : "")
								+ StringDecoder.decode(""));
					} else {
						LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey
								+ StringDecoder.decode("")
								+ adLoader.getPositionId()
								+ StringDecoder.decode("")
								+ (adLoader.getTargetWorker() != null ? adLoader.getTargetWorker().getNormalCacheKey() : "")
								+ StringDecoder.decode(""));
					}
				}
			}

			if (AdCoreHelper.isDebug()) {
				LogUtils.logi(TAG, StringDecoder.decode("")
						+ cacheKey + StringDecoder.decode("") + cachedItems.toString());
			}

			if (!isDequeue) {
				adLoader.addCacheQuoteCount();
			}
			adLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
			return adLoader;
		} else {
			return null;
		}
	}

	/**
	 * 把这个缓存下的数据放入缓存池
	 *
	 * @param cacheKey 缓存key
	 * @param freshLoaders 新的缓存
	 */
	protected void putItems(String cacheKey, Set<CachedAdLoader> freshLoaders) {
		LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey
				+ StringDecoder.decode(""));

		if (freshLoaders == null || freshLoaders.isEmpty()) {
			LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey
					+ StringDecoder.decode(""));
			return;
		}

		LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + freshLoaders.toString());

		ConcurrentSkipListSet<CachedAdLoader> cachedItems = cacheMap.get(cacheKey);

		if (cachedItems == null) {
			cachedItems = new ConcurrentSkipListSet<>();
			cacheMap.put(cacheKey, cachedItems);
		}

		cachedItems.addAll(freshLoaders);

		LogUtils.logi(TAG ,StringDecoder.decode("")
				+ cacheKey + StringDecoder.decode("") + cachedItems.toString());

		freshLoaders.clear();

		LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + freshLoaders.toString());
	}

	/**
	 * 移除缓存池中无效广告缓存
	 *
	 * @param cachedItems - loaders
	 */
	protected void removeInvalidItems(ConcurrentSkipListSet<CachedAdLoader> cachedItems) {
		if (cachedItems == null) {
			return;
		}

		for (CachedAdLoader cachedItem : cachedItems) {
			if (cachedItem.isExpired()) {
				cachedItems.remove(cachedItem);
			} else if (cachedItem.adLoader.isHasTransferShow()) {
				cachedItems.remove(cachedItem);
			}
		}
	}

	/**
	 * 根据sessionId找缓存
	 *
	 * @param cacheKey  缓存key
	 * @param sessionId 拉取广告唯一标识
	 * @return 获取的广告缓存对象
	 */
	protected AdLoader findLoaderBySession(String cacheKey, String sessionId) {
		if (sessionId == null) {
			return null;
		}

		if (!cacheMap.containsKey(cacheKey)) {
			return null;
		}

		ConcurrentSkipListSet<CachedAdLoader> cachedItems = cacheMap.get(cacheKey);

		if (cachedItems == null) {
			return null;
		}

		AdLoader adLoader;
		for (CachedAdLoader item : cachedItems) {
			if (item.isExpired()) {
				continue;
			}

			adLoader = item.adLoader;
			if (adLoader == null) {
				continue;
			}

			if (adLoader.isHasTransferShow()) {
				continue;
			}

			if (sessionId.equals(adLoader.getSessionId())) {
				return adLoader;
			}
		}

		return null;
	}

	/**
	 * 添加广告缓存对象
	 *
	 * @param cacheKey - 缓存key
	 * @param loader 要缓存的对象
	 */
	protected void addToCache(String cacheKey, AdLoader loader) {
		if (loader == null) {
			return;
		}

		// 不支持缓存，不加入缓存池
		if (!loader.isSupportCache()) {
			if (AdCoreHelper.isDebug()) {
				LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey
						+ StringDecoder.decode("")
						+ loader.getPositionId() + StringDecoder.decode("")
						+ (loader.getTargetWorker() != null ? loader.getTargetWorker().getNormalCacheKey() : "")
						+ StringDecoder.decode(""));
			}
			return;
		}
		if (loader.isHasTransferShow()) {
			if (AdCoreHelper.isDebug()) {
				LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey
						+ StringDecoder.decode("")
						+ loader.getPositionId() + StringDecoder.decode("")
						+ (loader.getTargetWorker() != null ? loader.getTargetWorker().getNormalCacheKey() : "")
						+ StringDecoder.decode(""));
			}
			return;
		}
		AdWorker adWorker = loader.getTargetWorker();
		if (adWorker != null){
			if (adWorker.isFillVAdPosIdCacheMode() || adWorker.isLoadVAdPosIdHostRequest()) {
				loader.setVADPosIdRequest();
			} else if (adWorker.isFillHighEcpmPoolMode()) {
				loader.setHighEcpmPoolCache();
			}
		}
		AdLoader adLoader = loader.toCache();
		ConcurrentSkipListSet<CachedAdLoader> cachedItems;
		if (cacheMap.containsKey(cacheKey)) {
			cachedItems = cacheMap.get(cacheKey);
			if (cachedItems == null) {
				cachedItems = new ConcurrentSkipListSet<>();
			}
		} else {
			cachedItems = new ConcurrentSkipListSet<>();
			cacheMap.put(cacheKey, cachedItems);
		}
		cachedItems.add(CachedAdLoader.create(adLoader));
		updateImpressionOrder(cachedItems,
				adWorker != null
						&& adWorker.isNormalMode()
						&& loader.getSucceedLoader() != null
						? 1 : 0);
		if (AdCoreHelper.isDebug()) {
			LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey
					+ StringDecoder.decode("")
					+ adLoader.getPositionId() + StringDecoder.decode("")
					+ (adLoader.getTargetWorker() != null ? adLoader.getTargetWorker().getNormalCacheKey() : "")
					+ StringDecoder.decode(""));
		}

		cacheMap.put(cacheKey, cachedItems);

		if (AdCoreHelper.isDebug()) {
			LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + cachedItems.toString());
		}
	}

	/**
	 * 从广告池中移除指定的广告加载对象
	 *
	 * @param cacheKey  缓存key
	 * @param adLoader 广告加载对象
	 */
	protected void removeLoader(String cacheKey, AdLoader adLoader) {
		if (cacheKey == null) {
			return;
		}

		if (cacheMap.containsKey(cacheKey)) {
			ConcurrentSkipListSet<CachedAdLoader> cachedItems = cacheMap.get(cacheKey);
			if (cachedItems.isEmpty()) {
				return;
			}

			CachedAdLoader existItem = CachedAdLoader.create(adLoader);
			if (cachedItems.remove(existItem)) {// 移除成功
				LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey
						+ StringDecoder.decode("")
						+ adLoader.getPositionId() + StringDecoder.decode("")
						+ (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getNormalCacheKey())
						+ StringDecoder.decode(""));
			} else {// 移除失败
				removeItem(cacheKey, cachedItems, existItem);
			}
			if (AdCoreHelper.isDebug()) {
				LogUtils.logi(TAG, StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + cachedItems.toString());
			}
		}
	}

	/**
	 * 根据adLoader引用移除，并用副本重建该缓存key下的集合
	 *
	 * @param cacheKey 缓存key
	 * @param cachedItems 移除的对象
	 * @param cachedAdLoader 移除的广告对象
	 */
	private void removeItem(String cacheKey, ConcurrentSkipListSet<CachedAdLoader> cachedItems,
	                        CachedAdLoader cachedAdLoader) {
		if (cachedAdLoader == null) {
			return;
		}
		LogUtils.logw(TAG, StringDecoder.decode("")+ cachedAdLoader.adLoader.getPositionId());
		ArrayList<CachedAdLoader> copyCache = new ArrayList<>(cachedItems);
		CachedAdLoader removedObj = null;
		for (CachedAdLoader item : copyCache) {
			if (item.adLoader == cachedAdLoader.adLoader) {
				removedObj = item;
				break;
			}
		}
		if (removedObj != null) {
			copyCache.remove(removedObj);
		}
		cacheMap.put(cacheKey, new ConcurrentSkipListSet<>(copyCache));
	}


	/**
	 * 遍历更新曝光用order
	 *
	 * @param cachedItems 缓存的原始顺序
	 * @param startOrder 初始值应该是多少
	 */
	private void updateImpressionOrder(ConcurrentSkipListSet<CachedAdLoader> cachedItems, int startOrder) {
		if (cachedItems == null) {
			return;
		}

		int counter = startOrder;
		for (CachedAdLoader cachedItem : cachedItems) {
			cachedItem.adLoader.setImpressionOrder(counter);
			counter ++;
		}
	}

	//</editor-fold>
}
