package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.obraren.sceneadsdk.adcore.ad.controller.PositionConfigController;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.IPositionConfigListener;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.StratifyGroupBase;
import com.obraren.sceneadsdk.adcore.ad.loader.cache.AdCachePool;
import com.obraren.sceneadsdk.adcore.ad.loader.cache.CachedAdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;
import com.obraren.sceneadsdk.base.common.parcel.ParcelableStringPair;
import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 一个场景广告位的广告请求：取广告位配置，组装分层加载链并加载，展示加载成功的广告。
 * <p>
 * 加载模式：普通加载（先取缓存池）、推送缓存、填充虚拟广告位缓存、虚拟广告位请求、填充高价广告池。
 */
public class AdWorker {

    private static final String TAG = LogConfigE.AD_LOAD.getValue() + "_AdWorker";

    private static final int MODE_NORMAL = 0;
    private static final int MODE_PUSH_CACHE = 1;
    private static final int MODE_FILL_VAD_POS_ID_CACHE = 2;
    private static final int MODE_VAD_POS_ID_REQUEST = 3;
    private static final int MODE_FILL_HIGH_ECPM_POOL = 4;

    private final Context context;
    private final KeyedStringPair sceneAdRequest;
    private final AdWorkerParams params;
    private final SimpleAdListener adListener;
    private final IAdListener2 workerListener = new WorkerListener();

    private int loadMode = MODE_NORMAL;
    /**
     * Every load, cache use or delayed fill starts a new id. Callbacks and posted tasks holding an
     * older id fail isCurrent and are dropped, so a late config response cannot overwrite a newer
     * request.
     */
    private String sessionId;
    private PositionConfigBean positionConfig;
    /**
     * Head of the linked stratify groups for the current session. It is null after release and
     * when a ready loader is adopted through useLoader.
     */
    private StratifyGroupBase headGroup;
    private AdLoader succeedLoader;
    /** 最近展示的加载器，下一次展示或 close/destroy 时释放 */
    private AdLoader shownLoader;
    /**
     * Set on every failure path. It is cleared by a new session or a successful load.
     */
    private boolean allLoaderFailed;
    private boolean destroyed;
    private boolean loadVAdPosIdHostRequest;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Lowest ecpm in the high-ecpm pool when filling began. It is null when the pool was empty.
     */
    private Double lowestEcpm;
    private final StringBuilder debugMessage = new StringBuilder();
    /**
     * Per-ad-unit counters. Nothing here resets them, so they span every load of this worker.
     */
    private final Map<String, Integer> unitRequestNum = new HashMap<>();
    private final Map<String, Integer> adLoadedSuccessCount = new HashMap<>();

    public AdWorker(Context context, KeyedStringPair sceneAdRequest, AdWorkerParams params, SimpleAdListener adListener) {
        this.context = context;
        this.sceneAdRequest = sceneAdRequest;
        this.params = params;
        this.adListener = adListener;
    }

    //<editor-fold desc="加载">

    /**
     * 普通加载：缓存池有该广告位的广告时直接使用，否则请求配置并加载
     */
    public void load() {
        if (destroyed) {
            return;
        }
        loadMode = MODE_NORMAL;
        // Only normal mode reads the cache pool. The key is the position, the same as
        // getNormalCacheKey.
        AdLoader cached = AdCachePool.getCache().pollLoader(getNormalCacheKey());
        if (cached != null) {
            LogUtils.logi(TAG, getPosition() + " use cached " + cached);
            useLoader(cached);
            return;
        }
        requestConfigAndLoad(false);
    }

    /**
     * 预加载广告放入缓存池
     */
    public void loadPushCache() {
        if (destroyed) {
            return;
        }
        loadMode = MODE_PUSH_CACHE;
        requestConfigAndLoad(true);
    }

    /**
     * 预加载广告放入缓存池，出错时回调加载失败
     */
    public void loadPushCacheSafe() {
        try {
            loadPushCache();
        } catch (Throwable e) {
            LogUtils.loge(TAG, e);
            // Any throwable from the load path becomes a load failure, so the caller's listener
            // still hears back.
            onLoadFailed(String.valueOf(e));
        }
    }

    /**
     * 预加载广告放入该广告位的虚拟广告位缓存
     */
    public void loadFillVADPosIdCache() {
        if (destroyed) {
            return;
        }
        loadMode = MODE_FILL_VAD_POS_ID_CACHE;
        requestConfigAndLoad(true);
    }

    /**
     * 使用虚拟广告位缓存中的加载器；没有时普通加载
     */
    public void loadVAdPosIdRequest(AdLoader loader) {
        if (destroyed) {
            return;
        }
        if (loader == null) {
            // Null means the virtual position cache had nothing. This falls back to a normal load,
            // which also switches the mode to normal.
            load();
            return;
        }
        loadMode = MODE_VAD_POS_ID_REQUEST;
        useLoader(loader);
    }

    /**
     * 按高价广告池配置预加载，放入高价广告池；只加载 ecpm 高于池中最低价的广告源
     *
     * @param item                  高价广告池配置
     * @param requestConfigTimeCost 取配置的耗时
     * @param delayTime             延迟多久开始加载（毫秒）
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item,
                                     long requestConfigTimeCost, long delayTime) {
        if (destroyed || item == null) {
            return;
        }
        loadMode = MODE_FILL_HIGH_ECPM_POOL;
        highEcpmItem = item;
        // Taken now, before the delay, so the threshold reflects the pool at call time.
        lowestEcpm = lowestEcpmIn(AdCachePool.getHighEcpmPool().getLoaders(getHighEcpmPoolCacheKey()));
        String session = newSession();
        // The session check drops the run if another load or destroy happened during the delay.
        // Negative delays run at once.
        HandlerUtils.postToMainDelayed(() -> {
            if (isCurrent(session)) {
                // item is stored as the position config, so getAdPositionType and getVAdPosId read
                // from it.
                positionConfig = item;
                startChain(item, true, requestConfigTimeCost);
            }
        }, Math.max(0, delayTime));
    }

    /**
     * Returns null for a null or empty set. For example, pool ecpms 3.5, 1.2 and 8.0 give 1.2.
     */
    private static Double lowestEcpmIn(Set<CachedAdLoader> loaders) {
        Double lowest = null;
        if (loaders != null) {
            for (CachedAdLoader cachedAdLoader : loaders) {
                double ecpm = cachedAdLoader.adLoader.getEcpm();
                if (lowest == null || ecpm < lowest) {
                    lowest = ecpm;
                }
            }
        }
        return lowest;
    }

    private String newSession() {
        // The previous chain is stopped before the id changes, so an older chain does not outlive
        // the new request.
        releaseChain();
        sessionId = UUID.randomUUID().toString();
        allLoaderFailed = false;
        return sessionId;
    }

    private boolean isCurrent(String session) {
        // A destroyed worker counts as stale, so nothing queued runs after destroy.
        return !destroyed && session.equals(sessionId);
    }

    private void requestConfigAndLoad(boolean preLoad) {
        String session = newSession();
        // elapsedRealtime is monotonic, so the config time cost is not skewed by wall-clock
        // changes.
        long start = SystemClock.elapsedRealtime();
        PositionConfigController.getInstance(context).loadPositionConfig(AdCoreHelper.getPrdId(), getPosition(),
                new IPositionConfigListener() {
                    @Override
                    public void onGetConfigSuccess(PositionConfigBean config) {
                        if (isCurrent(session)) {
                            positionConfig = config;
                            startChain(config, preLoad, SystemClock.elapsedRealtime() - start);
                        }
                    }

                    @Override
                    public void onGetConfigFail(int code, String msg) {
                        if (isCurrent(session)) {
                            LogUtils.loge(TAG, getPosition() + " config fail " + code + " " + msg);
                            onLoadFailed(msg);
                        }
                    }
                });
    }

    private void startChain(PositionConfigBean config, boolean preLoad, long requestConfigTimeCost) {
        AdLoaderFactory.LoaderParams loaderParams = new AdLoaderFactory.LoaderParams();
        loaderParams.sessionId = sessionId;
        loaderParams.preLoad = preLoad;
        loaderParams.context = context;
        loaderParams.positionConfig = config;
        loaderParams.adWorker = this;
        loaderParams.sceneAdRequest = sceneAdRequest;
        loaderParams.requestConfigTimeCost = requestConfigTimeCost;
        StratifyGroupBase group;
        try {
            // Factory exceptions and a null group both end as a load failure instead of
            // propagating.
            group = AdLoaderFactory.createLoaderStratifyGroup(loaderParams);
        } catch (RuntimeException e) {
            LogUtils.loge(TAG, e);
            onLoadFailed(String.valueOf(e));
            return;
        }
        if (group == null) {
            onLoadFailed("no ad loader for position " + getPosition());
            return;
        }
        // Stored before load() so WorkerListener can reach the winning loader even if the group
        // reports synchronously.
        headGroup = group;
        group.load();
    }

    private void useLoader(AdLoader loader) {
        // Starts a new session, so any running chain is released before the given loader is
        // adopted.
        newSession();
        loader.setTargetWorker(this, sessionId);
        succeedLoader = loader;
        String session = sessionId;
        // Posted to the main thread instead of called inline. It is skipped if the worker was
        // destroyed or started another load in the meantime.
        HandlerUtils.postToMain(() -> {
            if (isCurrent(session) && adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    private void onLoadFailed(String msg) {
        // Has no session check of its own. The asynchronous callers check the session before
        // calling.
        allLoaderFailed = true;
        if (adListener != null) {
            adListener.onAdFailed(msg);
        }
    }

    /**
     * 停止上一次加载，释放其中未展示、未放入缓存池的加载器
     */
    private void releaseChain() {
        if (headGroup != null) {
            headGroup.destroy();
            headGroup = null;
        }
        // shownLoader is kept, so an ad on screen survives a new load. close() releases it.
        succeedLoader = null;
    }

    //</editor-fold>

    //<editor-fold desc="展示与释放">

    public void show(Activity activity, int layoutId) {
        AdLoader loader = succeedLoader;
        // A loader already marked as shown is refused and reported through the show-failed
        // callback with code -1.
        if (destroyed || loader == null || loader.isHasTransferShow()) {
            workerListener.onAdShowFailed(new ErrorInfo(-1, "no ad ready for position " + getPosition()));
            return;
        }
        // The earlier shown ad is released when a different one takes its place.
        if (shownLoader != null && shownLoader != loader) {
            shownLoader.destroy();
        }
        shownLoader = loader;
        loader.show(activity, layoutId);
    }

    public boolean isReady() {
        return !destroyed && succeedLoader != null && !succeedLoader.isHasTransferShow();
    }

    /**
     * 关闭当前广告：停止加载链，释放已展示的广告
     */
    public void close() {
        // After close, isReady stays false until a new load succeeds, because releaseChain clears
        // succeedLoader.
        releaseChain();
        if (shownLoader != null) {
            shownLoader.destroy();
            shownLoader = null;
        }
    }

    public void destroy() {
        close();
        // Set after close so the release still runs. From then on every load entry returns at once
        // and pending callbacks are dropped.
        destroyed = true;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    //</editor-fold>

    //<editor-fold desc="状态">

    public String getPosition() {
        return sceneAdRequest != null ? sceneAdRequest.getKey() : null;
    }

    /**
     * 加载器与分层组回调的监听
     */
    public IAdListener2 getADListener() {
        return workerListener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public AdLoader getSucceedLoader() {
        return succeedLoader;
    }

    public AdInfo getAdInfo() {
        return succeedLoader != null ? succeedLoader.getAdInfo() : null;
    }

    public AdSource getAdSource() {
        return succeedLoader != null ? succeedLoader.getSource() : null;
    }

    public int getAdLoaderStratifyGroupCount() {
        int count = 0;
        // Walks the chain from the head and returns 0 when no chain exists.
        for (StratifyGroupBase group = headGroup; group != null; group = group.getNextGroup()) {
            count++;
        }
        return count;
    }

    public int getAdPositionType() {
        return positionConfig != null ? positionConfig.getAdPositionType() : 0;
    }

    public String getVAdPosId() {
        return positionConfig != null ? positionConfig.getVAdPosId() : null;
    }

    public String getNormalCacheKey() {
        return getPosition();
    }

    public String getHighEcpmPoolCacheKey() {
        return highEcpmItem != null ? highEcpmItem.getAdPoolId() : null;
    }

    /**
     * 当前加载模式对应的缓存key
     */
    public String getCacheKey() {
        // Virtual position modes use the config's virtual id, which is null until a config is
        // known. Pool fill mode uses the pool id.
        if (isFillVAdPosIdCacheMode() || isVAdPosIdRequestMode()) {
            return getVAdPosId();
        }
        if (isFillHighEcpmPoolMode()) {
            return getHighEcpmPoolCacheKey();
        }
        return getNormalCacheKey();
    }

    public int getLoadMode() {
        return loadMode;
    }

    public boolean isNormalMode() {
        return loadMode == MODE_NORMAL;
    }

    public boolean isPushCacheMode() {
        return loadMode == MODE_PUSH_CACHE;
    }

    public boolean isFillVAdPosIdCacheMode() {
        return loadMode == MODE_FILL_VAD_POS_ID_CACHE;
    }

    public boolean isVAdPosIdRequestMode() {
        return loadMode == MODE_VAD_POS_ID_REQUEST;
    }

    public boolean isFillHighEcpmPoolMode() {
        return loadMode == MODE_FILL_HIGH_ECPM_POOL;
    }

    /**
     * 填充高价广告池且池中已有广告：只加载高于池中最低价的广告源
     */
    public boolean isFillHighEcpmMode() {
        // True only when filling the pool and the pool already held ads. With an empty pool there
        // is no threshold.
        return isFillHighEcpmPoolMode() && lowestEcpm != null;
    }

    public Double getLowestEcmp() {
        return lowestEcpm;
    }

    /**
     * 加载结果放入缓存池的模式
     */
    public boolean isCacheMode() {
        return isPushCacheMode() || isFillVAdPosIdCacheMode() || isFillHighEcpmPoolMode();
    }

    public void setLoadVAdPosIdHostRequest() {
        loadVAdPosIdHostRequest = true;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return loadVAdPosIdHostRequest;
    }

    /**
     * 接入方设置了自渲染样式工厂
     */
    public boolean isSupportNativeRender() {
        return params != null && params.getCusStyleRenderFactory() != null;
    }

    /**
     * 上一次加载是否以全部失败结束
     */
    public boolean allAdLoaderLoadError() {
        return allLoaderFailed;
    }

    public void appendDebugMessage(String desc) {
        debugMessage.append(desc).append('\n');
    }

    public String getDebugMessage() {
        return debugMessage.toString();
    }

    public void updateAdPath(ParcelableStringPair adPath) {
        if (sceneAdRequest != null && adPath != null) {
            sceneAdRequest.copyFrom(adPath);
        }
    }

    //</editor-fold>

    //<editor-fold desc="广告单元计数与埋点">

    /**
     * @return 0 首次请求，1 重复请求
     */
    public int getUnitRequestType(String adUnitId) {
        // Counts requests already added, so this is 0 until addUnitRequestNum has run once for the
        // unit.
        return getUnitRequestNum(adUnitId) > 0 ? 1 : 0;
    }

    public int getUnitRequestNum(String adUnitId) {
        Integer num = unitRequestNum.get(adUnitId);
        return num != null ? num : 0;
    }

    public void addUnitRequestNum(String adUnitId) {
        unitRequestNum.put(adUnitId, getUnitRequestNum(adUnitId) + 1);
    }

    public void addAdLoadedSuccessCount(String adUnitId) {
        Integer num = adLoadedSuccessCount.get(adUnitId);
        adLoadedSuccessCount.put(adUnitId, num != null ? num + 1 : 1);
    }

    public void uploadAdUnitRequestEvent(String adUnitId) {
        LogUtils.logi(LogConfigE.AD_STATIST_LOG.getValue(), getPosition() + " ad unit " + adUnitId
                + " request " + getUnitRequestNum(adUnitId) + ", loaded " + adLoadedSuccessCount.get(adUnitId));
    }

    public void trackMGet() {
        LogUtils.logi(LogConfigE.AD_STATIST_LOG.getValue(), getPosition() + " get, ready " + isReady());
    }

    public void trackMPrepare() {
        LogUtils.logi(LogConfigE.AD_STATIST_LOG.getValue(), getPosition() + " prepare, mode " + loadMode);
    }

    //</editor-fold>

    /**
     * 分层组与加载器的回调：加载结果记下成功的加载器，其余转给接入方的监听
     */
    private final class WorkerListener implements IAdListener2 {

        @Override
        public void onAdLoaded() {
            // Only the head group is asked for the winner. With no chain, for example after
            // useLoader, the callback is ignored.
            AdLoader loader = headGroup != null ? headGroup.getSucceedLoader() : null;
            if (loader == null || destroyed) {
                return;
            }
            succeedLoader = loader;
            // A success clears any failure flagged earlier.
            allLoaderFailed = false;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // Load failures after destroy are not reported.
            if (!destroyed) {
                onLoadFailed(msg);
            }
        }

        @Override
        public void onAdShowed() {
            // Show, click, close and reward events are forwarded without the destroyed check used
            // for load results.
            if (adListener != null) {
                adListener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (adListener != null) {
                adListener.onAdShowFailed(errorInfo);
            }
        }

        @Override
        public void onAdClicked() {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (adListener != null) {
                adListener.onVideoFinish();
            }
        }

        @Override
        public void onRewardFinish() {
            if (adListener != null) {
                adListener.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (adListener != null) {
                adListener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (adListener != null) {
                adListener.onStimulateSuccess();
            }
        }
    }
}
