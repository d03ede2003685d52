package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.adcore.ad.loader.cache.AdCachePool;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;

/**
 * 分层加载组：组内的加载器按组的规则加载，组内没有加载成功时交给下一组。
 * 第一个加载成功的组把结果交给广告请求的监听（onAdLoaded），所有组都失败时回调 onAdFailed。
 */
public abstract class StratifyGroupBase {

    /**
     * It is an instance field, not static, so each subclass logs under its own simple name.
     */
    protected final String TAG = LogConfigE.AD_LOAD.getValue() + "_" + getClass().getSimpleName();

    protected final StratifyConfig config;

    /**
     * Loaders form a singly linked list through nextLoader in the order added. lastLoader makes
     * each append constant time.
     */
    AdLoader firstLoader;
    private AdLoader lastLoader;
    private int loaderCount;

    StratifyGroupBase nextGroup;

    /**
     * The wait is in milliseconds. A value of 0 or less means no group deadline, and loaders keep
     * their own timeout.
     */
    protected int maxWaitingTime;

    /** 预加载：本组加载成功的广告（竞价组含未竞胜的）放入缓存池 */
    protected boolean fillCache;

    private AdLoader succeedLoader;
    private boolean finished;
    private boolean destroyed;

    protected StratifyGroupBase(StratifyConfig config) {
        this.config = config;
    }

    public void addLoader(AdLoader loader) {
        loader.stratifyGroup = this;
        // weightL records the insertion index: 0 for the first loader, 1 for the second, and so
        // on.
        loader.weightL = loaderCount++;
        // This is cleared so a loader that was linked elsewhere does not bring its old successors
        // into this group.
        loader.nextLoader = null;
        if (firstLoader == null) {
            firstLoader = loader;
        } else {
            lastLoader.nextLoader = loader;
        }
        lastLoader = loader;
    }

    public void setNextGroup(StratifyGroupBase nextGroup) {
        this.nextGroup = nextGroup;
    }

    public StratifyGroupBase getNextGroup() {
        return nextGroup;
    }

    public void setMaxWaitingTime(int maxWaitingTime) {
        this.maxWaitingTime = maxWaitingTime;
    }

    /**
     * 组的最大等待时间（毫秒）
     */
    public int getStratifyBestWaiting() {
        return maxWaitingTime;
    }

    /**
     * 开始加载本组
     */
    public abstract void load();

    /**
     * 组内加载器加载成功
     */
    abstract void onLoaderLoaded(AdLoader loader);

    /**
     * 组内加载器加载失败
     */
    abstract void onLoaderFailed(AdLoader loader);

    /**
     * 组内加载器取得 S2S 价格；不比价的组直接让它竞胜并继续加载
     */
    void onLoaderPriced(AdLoader loader) {
        loader.biddingECPMWin(null);
        loader.loadAfterS2SWin();
    }

    protected boolean isFinished() {
        // A destroyed group also counts as finished, so loader callbacks arriving after destroy()
        // are ignored.
        return finished || destroyed;
    }

    /**
     * 加载器开始加载；超时按组的最大等待时间
     */
    protected void startLoader(AdLoader loader) {
        // The loader's timeout is replaced by the group wait only when a positive wait is set.
        if (maxWaitingTime > 0) {
            loader.loadTimeout = maxWaitingTime;
        }
        LogUtils.logi(TAG, config.getPosition() + " load " + loader);
        loader.load();
    }

    /**
     * 本组加载成功
     */
    protected void finishSucceed(AdLoader loader) {
        if (isFinished()) {
            return;
        }
        // finished is set before the listener is notified, so a re-entrant callback sees the group
        // as done.
        finished = true;
        succeedLoader = loader;
        LogUtils.logi(TAG, config.getPosition() + " succeed " + loader);
        // In preload groups the winning ad is cached as well as reported.
        if (fillCache) {
            fillCache(loader);
        }
        IAdListener2 listener = config.getAdListener();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 本组没有加载成功，交给下一组；没有下一组时回调加载失败，信息为最后失败的加载器给出的信息
     */
    protected void finishFailed(AdLoader lastFailedLoader) {
        if (isFinished()) {
            return;
        }
        finished = true;
        // This is posted so the next group, or onAdFailed, runs after the current loader callback
        // returns. destroyed is checked again because destroy() may land in between.
        HandlerUtils.postToMain(() -> {
            if (destroyed) {
                return;
            }
            // Only the last group of the chain reports failure to the listener.
            if (nextGroup != null) {
                LogUtils.logi(TAG, config.getPosition() + " failed, next group");
                nextGroup.load();
                return;
            }
            // For an empty group there is no failed loader, and the message is null.
            String msg = lastFailedLoader != null ? lastFailedLoader.getLoadErrorMessage() : null;
            LogUtils.logi(TAG, config.getPosition() + " all loaders failed: " + msg);
            IAdListener2 listener = config.getAdListener();
            if (listener != null) {
                listener.onAdFailed(msg);
            }
        });
    }

    /**
     * 加载成功的广告放入广告请求对应的缓存池
     */
    protected void fillCache(AdLoader loader) {
        AdWorker worker = config.getAdWorker();
        if (worker == null || !loader.isSupportCache()) {
            return;
        }
        // In high-ecpm mode the loader goes to a separate pool under its own key.
        if (worker.isFillHighEcpmPoolMode()) {
            AdCachePool.getHighEcpmPool().addLoader(worker.getHighEcpmPoolCacheKey(), loader);
        } else {
            AdCachePool.getCache().offerLoader(worker.getCacheKey(), loader);
        }
    }

    /**
     * 本组及后面各组中加载成功的加载器
     */
    public AdLoader getSucceedLoader() {
        // The walk starts at this group, so a caller holding the head finds whichever later group
        // succeeded.
        for (StratifyGroupBase group = this; group != null; group = group.nextGroup) {
            if (group.succeedLoader != null) {
                return group.succeedLoader;
            }
        }
        return null;
    }

    /**
     * 停止本组及后面各组，释放未展示、未放入缓存的加载器（已展示的由广告请求释放）
     */
    public void destroy() {
        for (StratifyGroupBase group = this; group != null; group = group.nextGroup) {
            group.destroyed = true;
            for (AdLoader loader = group.firstLoader; loader != null; loader = loader.nextLoader) {
                // Cached loaders belong to the pool and shown ones to the ad request, so both are
                // left alive.
                if (!loader.cached && !loader.isHasTransferShow()) {
                    loader.destroy();
                }
            }
        }
    }
}
