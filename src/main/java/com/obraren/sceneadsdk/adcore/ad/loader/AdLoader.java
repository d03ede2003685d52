package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRenderFactory;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;
import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;

import org.json.JSONObject;

/**
 * 一个广告源配置（广告平台 + 广告位ID）的加载器。
 * <p>
 * 子类在 loadAfterInit 中请求广告，成功时调用 adListener.onAdLoaded()，失败时调用 loadNext()；
 * 展示由 doShow 完成。adListener 是加载器自己的转发监听：加载结果交给所在的分层组，
 * 其余回调（展示、点击、关闭、奖励）转给广告请求（AdWorker）的监听。
 */
public abstract class AdLoader {

    /** 未分组时单个加载器的超时（毫秒） */
    private static final int DEFAULT_LOAD_TIMEOUT = 10000;

    /**
     * Per load: IDLE, then LOADING, optionally PRICED, then LOADED or FAILED. LOADED and FAILED
     * are final until load() runs again.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_PRICED = 2;
    private static final int STATE_LOADED = 3;
    private static final int STATE_FAILED = 4;

    protected String AD_LOG_TAG;
    protected Context context;
    protected Application application;
    protected AdWorkerParams params;
    protected IAdListener adListener;
    /** 广告平台的广告位ID */
    protected String positionId;
    /** 场景广告位（AdWorker 的 position） */
    protected String sceneAdId;
    /**
     * Set by a timeout or by stopWaiting. Once set, a late success from the SDK is discarded.
     */
    protected boolean isTimeOut;
    protected StatisticsAdBean mStatisticsAdBean;
    protected NativeAd<?> nativeAdData;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    protected boolean loadSucceed;
    /** 0 默认，1 静音 */
    protected int mutedConfig;
    /** 5 为竞价 */
    protected int property;
    protected int adStyle;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    private final AdSource source;
    private final PositionConfigBean.PositionConfigItem positionConfigItem;
    private final LoaderListener loaderListener;

    // 分层组与链
    StratifyGroupBase stratifyGroup;
    AdLoader nextLoader;
    long weightL;
    /**
     * In milliseconds. It can be set from within the package before load().
     */
    int loadTimeout = DEFAULT_LOAD_TIMEOUT;
    private int state = STATE_IDLE;
    private boolean s2sWinLoading;
    private String loadErrorMessage;
    /**
     * A single Runnable instance, so removeMainCallbacks cancels exactly the task that was posted.
     */
    private final Runnable timeoutTask = this::onLoadTimeout;

    private AdWorker targetWorker;
    private String sessionId;
    private KeyedStringPair sceneAdRequest;
    private long requestConfigTimeCost;
    private PositionConfigBean limitConfig;
    private boolean needRecordShowCount;

    private Double curADSourceEcpmPrice;
    private int loadMode;

    // 缓存状态
    private int cacheExpireTime;
    private long cacheTime;
    private int cacheQuoteCount;
    private int impressionOrder;
    private boolean vADPosIdRequest;
    private boolean highEcpmPoolCache;
    private boolean adCodeSharePoolCache;
    boolean cached;

    // 展示状态
    private boolean hasTransferShow;
    /**
     * -1 means show() gave no layout, so createNativeRender falls back to adStyle.
     */
    private int showLayoutId = -1;
    private boolean destroyed;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener listener, AdWorkerParams params, String position) {
        this.context = context;
        // context may be null. application then comes from AdCoreHelper.getApplication().
        Context appContext = context != null ? context.getApplicationContext() : null;
        this.application = appContext instanceof Application ? (Application) appContext : AdCoreHelper.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.params = params;
        this.sceneAdId = position;
        // Subclasses report through this wrapper so state, the group and show counting stay in
        // step. The caller's listener is only its initial target.
        this.loaderListener = new LoaderListener(listener);
        this.adListener = loaderListener;
        this.mStatisticsAdBean = new StatisticsAdBean();
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
            this.mutedConfig = positionConfigItem.getMuted();
            this.adStyle = positionConfigItem.getAdStyle();
        }
        this.AD_LOG_TAG = LogConfigE.AD_LOAD.getValue() + "_" + (source != null ? source.getSourceType() : "");
    }

    //<editor-fold desc="子类实现的钩子">

    protected abstract void doShow(Activity activity);

    /**
     * 广告源初始化后请求广告
     */
    protected void loadAfterInit() {
    }

    public void destroy() {
        destroyed = true;
        // The timeout is cancelled first so it cannot fire loadNext on a destroyed loader.
        HandlerUtils.removeMainCallbacks(timeoutTask);
        onDestroy();
    }

    protected void onDestroy() {
        if (nativeAdData != null) {
            nativeAdData.unRegisterView();
        }
    }

    protected void onResume() {
    }

    /**
     * 是否能给出 ecpm 参与竞价
     */
    public boolean isSupportCalculateECPM() {
        return false;
    }

    /**
     * 加载成功的广告能否放入缓存，稍后展示
     */
    public boolean isSupportCache() {
        return true;
    }

    /**
     * 是否已请求展示
     */
    public boolean isShow() {
        return hasTransferShow;
    }

    protected boolean isVideo() {
        return false;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceTypeOldDataManagement.findAdSourceTypeByAdSource(this);
    }

    /**
     * 广告主信息，由子类从广告sdk的对象里取
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * 展示时把广告主信息写入统计
     */
    protected void setAdvertisersEvent() {
    }

    protected Object getSplashAd() {
        return null;
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /**
     * 竞价失败
     *
     * @param winLoader 竞胜的加载器
     */
    protected void biddingECPMLoss(AdLoader winLoader) {
        LogUtils.logd(AD_LOG_TAG, "bidding loss " + positionId + ", ecpm " + getEcpmByProperty()
                + ", win " + (winLoader != null ? winLoader.getPositionId() + " " + winLoader.getEcpmByProperty() : ""));
    }

    /**
     * 竞价成功
     *
     * @param secondLoader 出价第二的加载器，可为空
     */
    protected void biddingECPMWin(AdLoader secondLoader) {
        LogUtils.logd(AD_LOG_TAG, "bidding win " + positionId + ", ecpm " + getEcpmByProperty());
    }

    protected boolean isBiddingModeS2s() {
        return false;
    }

    /**
     * S2S 竞胜后请求广告却没有广告
     */
    protected void biddingS2sHadLoadGetNoAD() {
        LogUtils.logd(AD_LOG_TAG, "s2s win but no ad " + positionId);
    }

    //</editor-fold>

    //<editor-fold desc="加载流程">

    /**
     * 开始加载，由所在分层组调用
     */
    void load() {
        // A destroyed loader never starts again.
        if (destroyed) {
            return;
        }
        state = STATE_LOADING;
        // state is set to LOADING before startCountTime, so its PRICED branch does not apply. The
        // timer starts before SDK init, so init time counts toward loadTimeout.
        loadSucceed = false;
        startCountTime();
        try {
            // The source is initialized only on first need. A synchronous throw from init or
            // loadAfterInit counts as a load failure.
            if (source != null && !source.isReady()) {
                source.init(application != null ? application : context, AdCoreHelper.getParams());
            }
            loadAfterInit();
        } catch (Throwable e) {
            LogUtils.loge(AD_LOG_TAG, e);
            loadFailStat(String.valueOf(e));
            loadNext();
        }
    }

    /**
     * 当前加载器失败，交给所在分层组加载下一个
     */
    protected void loadNext() {
        // This makes failure one-shot: repeated failures, or a failure after success, are ignored,
        // so the group hears of each loader at most once.
        if (state == STATE_FAILED || state == STATE_LOADED || destroyed) {
            return;
        }
        state = STATE_FAILED;
        HandlerUtils.removeMainCallbacks(timeoutTask);
        LogUtils.logi(AD_LOG_TAG, "load fail " + positionId);
        // A loader that won S2S and then got no ad reports that before the group moves on.
        if (s2sWinLoading) {
            biddingS2sHadLoadGetNoAD();
        }
        if (stratifyGroup != null) {
            stratifyGroup.onLoaderFailed(this);
        } else {
            // With no group, the failure goes to the target on the main thread with the last
            // loadFailStat message, which may be null.
            HandlerUtils.postToMain(() -> loaderListener.target.onAdFailed(loadErrorMessage));
        }
    }

    private void onAdLoadedInternal() {
        // A success after a timeout, a destroy or an earlier failure is dropped and never
        // reported.
        if (isTimeOut || destroyed || state == STATE_LOADED || state == STATE_FAILED) {
            return;
        }
        state = STATE_LOADED;
        loadSucceed = true;
        HandlerUtils.removeMainCallbacks(timeoutTask);
        LogUtils.logi(AD_LOG_TAG, "load succeed " + positionId + ", ecpm " + getEcpm());
        if (stratifyGroup != null) {
            stratifyGroup.onLoaderLoaded(this);
        } else if (loaderListener.target != null) {
            loaderListener.target.onAdLoaded();
        }
    }

    private void onLoadTimeout() {
        // Fires only while waiting for an ad or a price. For example, the default gives "load
        // timeout 10000ms".
        if (state != STATE_LOADING && state != STATE_PRICED) {
            return;
        }
        // Set before loadNext so a late onAdLoaded is rejected.
        isTimeOut = true;
        loadFailStat("load timeout " + loadTimeout + "ms");
        loadNext();
    }

    /**
     * 分层组已作出决定，不再等待本加载器
     */
    void stopWaiting() {
        // The loader becomes FAILED without notifying the group, and any later result is ignored.
        HandlerUtils.removeMainCallbacks(timeoutTask);
        if (state == STATE_LOADING || state == STATE_PRICED) {
            isTimeOut = true;
            state = STATE_FAILED;
        }
    }

    /**
     * S2S 竞胜：继续请求广告（ABIDAdLoader.loadADWhenS2SSuccess）
     */
    void loadAfterS2SWin() {
        // Set first so that a failure in loadNext reports biddingS2sHadLoadGetNoAD. A loader that
        // is not an ABIDAdLoader throws ClassCastException, which ends as a load failure.
        s2sWinLoading = true;
        try {
            ((ABIDAdLoader) this).loadADWhenS2SSuccess();
        } catch (Throwable e) {
            LogUtils.loge(AD_LOG_TAG, e);
            loadFailStat(String.valueOf(e));
            loadNext();
        }
    }

    boolean isPricedOnly() {
        return state == STATE_PRICED;
    }

    boolean isLoaded() {
        return state == STATE_LOADED;
    }

    String getLoadErrorMessage() {
        return loadErrorMessage;
    }

    /**
     * 开始加载超时计时
     */
    protected void startCountTime() {
        // After an S2S price, the state goes back to LOADING so the timeout and the success path
        // accept the real load.
        if (state == STATE_PRICED) {
            // S2S 竞胜后开始真正的加载
            state = STATE_LOADING;
        }
        isTimeOut = false;
        resetLoadAdTimeOutHandler();
    }

    /**
     * 重新开始超时计时
     */
    protected void resetLoadAdTimeOutHandler() {
        // Removing first keeps at most one timeout pending. Each call restarts the full
        // loadTimeout.
        HandlerUtils.removeMainCallbacks(timeoutTask);
        HandlerUtils.postToMainDelayed(timeoutTask, loadTimeout);
    }

    /**
     * S2S 取得价格，交给分层组比价；竞胜后由分层组继续加载广告
     */
    protected void biddingS2SGetPriceSuccess() {
        // A price is accepted only once per load, and only while LOADING.
        if (isTimeOut || destroyed || state != STATE_LOADING) {
            return;
        }
        state = STATE_PRICED;
        LogUtils.logi(AD_LOG_TAG, "s2s price " + positionId + ", ecpm " + getEcpmByProperty());
        if (stratifyGroup != null) {
            stratifyGroup.onLoaderPriced(this);
        }
    }

    protected void addLoadMode(int mode) {
        // loadMode is a bit set. For example, 0b01 plus addLoadMode(0b10) gives 0b11, and
        // removeLoadMode(0b01) then gives 0b10.
        loadMode |= mode;
    }

    protected void removeLoadMode(int mode) {
        loadMode &= ~mode;
    }

    protected void loadFailStat(String msg) {
        loadErrorMessage = msg;
        LogUtils.loge(AD_LOG_TAG, "load fail stat " + sceneAdId + " " + positionId + ": " + msg);
    }

    protected void loadFailStat(int code, String msg) {
        // For example, code 3 with msg "x" is stored as "3-x".
        loadFailStat(code + "-" + msg);
    }

    protected void showFailStat(String msg) {
        LogUtils.loge(AD_LOG_TAG, "show fail stat " + sceneAdId + " " + positionId + ": " + msg);
    }

    protected void debugToast(String msg) {
        if (AdCoreHelper.isDebug() && context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    //</editor-fold>

    //<editor-fold desc="竞价与ecpm">

    protected boolean isBiddingMode() {
        return property == 5;
    }

    /**
     * 按广告属性取 ecpm：竞价取实时价格，否则取配置的价格
     */
    protected double getEcpmByProperty() {
        // In bidding mode, a missing live price counts as 0 rather than the configured ecpm.
        if (isBiddingMode()) {
            return curADSourceEcpmPrice != null ? curADSourceEcpmPrice : 0;
        }
        return getEcpm();
    }

    protected void setCurADSourceEcpmPrice(Double price) {
        // A null price is ignored, so the previous price is kept.
        if (price != null) {
            curADSourceEcpmPrice = price;
        }
    }

    public double getEcpm() {
        // The order is the live price, then the configured thirdEcpm, then 0.
        if (curADSourceEcpmPrice != null) {
            return curADSourceEcpmPrice;
        }
        Double thirdEcpm = positionConfigItem != null ? positionConfigItem.getThirdEcpm() : null;
        return thirdEcpm != null ? thirdEcpm : 0;
    }

    //</editor-fold>

    //<editor-fold desc="展示">

    /**
     * 展示广告
     */
    public void show(Activity activity, int layoutId) {
        // hasTransferShow is set before doShow, so isShow is true even if doShow throws. A throw
        // is reported as onAdShowFailed with code -1.
        showLayoutId = layoutId;
        hasTransferShow = true;
        try {
            doShow(activity);
        } catch (Throwable e) {
            LogUtils.loge(AD_LOG_TAG, e);
            showFailStat(String.valueOf(e));
            loaderListener.onAdShowFailed(new ErrorInfo(-1, String.valueOf(e)));
        }
    }

    private INativeAdRender createNativeRender() {
        INativeAdRender render = null;
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        INativeAdRenderFactory factory = params != null ? params.getCusStyleRenderFactory() : null;
        if (factory != null) {
            // A layoutId passed to show() wins over the configured adStyle.
            render = factory.getNativeAdRender(showLayoutId != -1 ? showLayoutId : adStyle, context, container, nativeAdData);
        }
        return wrapperRender(render);
    }

    /**
     * 把自渲染广告画进 AdWorkerParams 的容器
     */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null) {
            notifyRenderFail("no native ad data");
            return;
        }
        INativeAdRender render = createNativeRender();
        if (render != null) {
            render.render(nativeAdData);
        } else if (container != null) {
            nativeAdData.registerView(container, container);
        } else {
            notifyRenderFail("no container to render");
        }
    }

    /**
     * 把自渲染广告以插屏样式弹出
     */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null) {
            notifyRenderFail("no native ad data");
            return;
        }
        // The base passes null, so only a subclass that overrides wrapperRender supplies a
        // renderer here.
        IInteractionAdRender render = wrapperRender((IInteractionAdRender) null);
        if (render != null) {
            render.render(activity, nativeAdData);
            return;
        }
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        // With no banner container, the activity's content root is used.
        if (container == null && activity != null) {
            container = activity.findViewById(android.R.id.content);
        }
        if (container != null) {
            nativeAdData.registerView(container, container);
        } else {
            notifyRenderFail("no container to render");
        }
    }

    private void notifyRenderFail(String msg) {
        showFailStat(msg);
        loaderListener.onAdShowFailed(new ErrorInfo(-1, msg));
    }

    private void onAdShowedInternal() {
        // Show counting and advertiser stats run once per loader, even if the SDK reports several
        // shows. The target still gets every onAdShowed.
        if (!mIsNotifyShowEvent) {
            mIsNotifyShowEvent = true;
            String recordKey = needRecordShowCount && positionConfigItem != null
                    ? positionConfigItem.getRecordShowCountKey() : null;
            ShowCountManager.getInstance().recordShow(getPositionType(),
                    source != null ? source.getSourceType() : null, recordKey);
            // An advertiser stats failure is only logged, so it cannot block forwarding the show.
            try {
                setAdvertisersEvent();
            } catch (Throwable e) {
                LogUtils.loge(AD_LOG_TAG, e);
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="激励回调参数">

    protected String makeRewardCallbackUserid() {
        String userId = AdCoreHelper.getUserId();
        // A null user id becomes "".
        return userId != null ? userId : "";
    }

    protected String makeRewardCallbackExtraData() {
        // With org.json, putting a null value removes the key, so a null sessionId is simply left
        // out.
        JSONObject json = new JSONObject();
        try {
            json.put("prdId", AdCoreHelper.getPrdId());
            json.put("position", sceneAdId);
            json.put("adId", positionId);
            json.put("sessionId", sessionId);
        } catch (Exception e) {
            LogUtils.loge(AD_LOG_TAG, e);
        }
        return json.toString();
    }

    //</editor-fold>

    //<editor-fold desc="工厂与缓存使用的属性">

    public AdSource getSource() {
        return source;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public void setSceneAdRequest(KeyedStringPair sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.requestConfigTimeCost = requestConfigTimeCost;
    }

    /**
     * 关联广告请求；之后的展示、点击、关闭等回调交给它
     */
    public void setTargetWorker(AdWorker worker, String sessionId) {
        this.targetWorker = worker;
        this.sessionId = sessionId;
        // From here on, callbacks go to the worker's listener, replacing the constructor's
        // listener. worker must be non-null.
        loaderListener.target = worker.getADListener();
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * @param cacheExpireTime 缓存有效时长（分钟）
     */
    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    /**
     * 所属广告位配置；竞价配置（bidConfigs）中的广告源为竞价属性
     */
    public void setLimitConfig(PositionConfigBean limitConfig) {
        this.limitConfig = limitConfig;
        // Membership is decided by equals on the item. A later call without it does not reset
        // property.
        if (limitConfig != null && limitConfig.getBidConfigs() != null
                && limitConfig.getBidConfigs().contains(positionConfigItem)) {
            property = 5;
        }
    }

    public boolean isSupportPreLoad() {
        return isSupportCache();
    }

    /**
     * 展示时是否按 item.getRecordShowCountKey() 记录展示次数
     */
    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : 0;
    }

    /**
     * 是否已被取出展示
     */
    public boolean isHasTransferShow() {
        return hasTransferShow || isShow();
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    public void setVADPosIdRequest() {
        vADPosIdRequest = true;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
    }

    public boolean isHighEcpmPoolCache() {
        return highEcpmPoolCache;
    }

    public void setAdCodeSharePoolCache() {
        adCodeSharePoolCache = true;
    }

    public boolean isAdCodeSharePoolCache() {
        return adCodeSharePoolCache;
    }

    /**
     * 放入缓存池的对象
     */
    public AdLoader toCache() {
        // Marks and returns this same instance; no copy is made.
        cached = true;
        return this;
    }

    /**
     * 所属广告请求当前加载成功的加载器
     */
    public AdLoader getSucceedLoader() {
        return targetWorker != null ? targetWorker.getSucceedLoader() : null;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public int getPriorityS() {
        return positionConfigItem != null ? positionConfigItem.getPriorityS() : 0;
    }

    /**
     * 在所属分层组中的顺序
     */
    public long getWeightL() {
        return weightL;
    }

    public AdInfo getAdInfo() {
        AdInfo adInfo = new AdInfo();
        adInfo.setEcpm(getEcpm());
        adInfo.setAdCodeId(positionId);
        adInfo.setAdSourceType(getAdSourceType());
        return adInfo;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + (source != null ? source.getSourceType() : "") + ", "
                + positionId + ", priority " + getPriorityS() + ", ecpm " + getEcpm() + "}";
    }

    //</editor-fold>

    /**
     * 加载器的监听：加载成功交给分层组，展示计数后转发其余回调
     */
    private final class LoaderListener implements IAdListener2 {

        /**
         * Replaced by setTargetWorker. Every callback except onAdLoaded and onAdFailed calls it
         * directly, so it must be non-null before showing.
         */
        private IAdListener target;

        LoaderListener(IAdListener target) {
            this.target = target;
        }

        @Override
        public void onAdLoaded() {
            onAdLoadedInternal();
        }

        @Override
        public void onAdFailed(String msg) {
            // An empty message keeps the earlier loadFailStat message.
            if (!TextUtils.isEmpty(msg)) {
                loadFailStat(msg);
            }
            loadNext();
        }

        @Override
        public void onAdShowed() {
            onAdShowedInternal();
            target.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            target.onAdShowFailed();
        }

        /**
         * The target must implement IAdListener2 for this overload.
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            ((IAdListener2) target).onAdShowFailed(errorInfo);
        }

        @Override
        public void onAdClicked() {
            // The click is logged once, but every click is forwarded.
            if (!mIsClick) {
                mIsClick = true;
                LogUtils.logi(AD_LOG_TAG, "clicked " + positionId);
            }
            target.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            target.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            target.onVideoFinish();
        }

        @Override
        public void onRewardFinish() {
            target.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
            target.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            target.onStimulateSuccess();
        }
    }
}
