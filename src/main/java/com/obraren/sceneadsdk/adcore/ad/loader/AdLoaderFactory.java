package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;

import com.obraren.sceneadsdk.AdLoaderCreator;
import com.obraren.sceneadsdk.ErrorReporter;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigHelper;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.source.FallbackAdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.SourceManager;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;
import com.obraren.sceneadsdk.base.utils.SceneUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 广告计划加载器工厂
 */
public class AdLoaderFactory {

    private static AdLoader createConfiguredLoader(
            String sessionId,
            Context context,
            PositionConfigBean.PositionConfigItem item,
            IAdListener2 listener, AdWorkerParams params,
            KeyedStringPair sceneAdRequest,
            long requestConfigTimeCost,
            String position,
            AdWorker worker,
            int cacheExpireTime) {
        String platform = item.getAdPlatform();
        AdSource source = SourceManager.getInstance().getAdSource(platform);

        if (source == null) {
            LogUtils.loge(null, StringDecoder.decode("") + platform);
            source = new FallbackAdSource(platform);

            AdLoader statisticsLoader = new DefaultAdLoader(context, source, item, listener, params, position);
            ErrorReporter.report(statisticsLoader.getStatisticsAdBean(), 501,
                    StringDecoder.decode(""));

            return null;
        }

        AdLoader statisticsAdLoader = createLoader(context, source, item, listener, params, position);
        statisticsAdLoader.setSceneAdRequest(sceneAdRequest);
        statisticsAdLoader.setRequestConfigTimeCost(requestConfigTimeCost);
        statisticsAdLoader.setTargetWorker(worker, sessionId);
        statisticsAdLoader.setSessionId(sessionId);
        statisticsAdLoader.setCacheExpireTime(cacheExpireTime);
        statisticsAdLoader.getStatisticsAdBean().setSessionId(sessionId);

        if (statisticsAdLoader instanceof DefaultAdLoader) {
            ErrorReporter.report(statisticsAdLoader.getStatisticsAdBean(), 502,
                    StringDecoder.decode(""));
            return null;
        }

        return statisticsAdLoader;
    }

    /**
     * 为竞价组中的穿山甲 loader 分配同一个 prime_id 和随机 Id。
     *
     * @param positionGroup BestEcpmLoaderGroup，可能为 null
     * @param advanceGroup PreloadBestEcpmGroup，可能为 null
     * @param targetId 兜底组中找到的第一个 csj ad_Id（可能为 null）
     * @param randomSequenceId 组装时生成的随机 Id
     * @param position 广告位
     */
    private static void assignCsjPrimeId(BestEcpmLoaderGroup positionGroup,
                                          BaseStratifyGroup advanceGroup,
                                          String targetId,
                                          int randomSequenceId,
                                          String position) {
        LogUtils.logd(null,
                StringDecoder.decode("") + position
                + StringDecoder.decode("")
                + randomSequenceId + StringDecoder.decode("") + targetId);
        AdLoader cur = null;
        if (positionGroup != null) {
            cur = positionGroup.firstLoader;
        } else if (advanceGroup != null) {
            cur = advanceGroup.firstLoader;
        }
        for (; cur != null; cur = cur.getNextLoader()) {
            AdSource source = cur.getSource();
            String platform = source != null ? source.getSourceType() : null;
            if (StringDecoder.decode("").equals(platform)) {
                cur.targetCSJPrimeId = targetId;
                cur.randomCsjSeqId = randomSequenceId;
            }
        }
    }

    /**
     * 创建loader。
     * 优先使用core依赖实现的广告源加载器。
     * 如果没有，则通过 AdComponentLoaderFactory 里面查找。
     * 如果都没有找到，再使用 DefaultAdLoader
     *
     * @return loader
     */
    public static AdLoader createLoader(Context context, AdSource source,
                                        PositionConfigBean.PositionConfigItem item,
                                        IAdListener listener, AdWorkerParams params, String position) {

        //prefer core
        AdLoader loader = AdLoaderCreator.create(context, source, item, listener, params, position);
        if (loader != null) {
            return loader;
        }

        loader = AdComponentLoaderFactory.createLoader(context, source, item, listener, params, position);
        if (loader != null) {
            return loader;
        }

        return new DefaultAdLoader(context, source, item, listener, params, position);
    }

    /**
     * 创建组装广告加载分层结构
     */
    public static StratifyGroupBase createLoaderStratifyGroup(LoaderParams loaderParams) {

        String sessionId = loaderParams.sessionId;
        boolean preLoad = loaderParams.preLoad;
        Context context = loaderParams.context;
        PositionConfigBean positionConfigBean = loaderParams.positionConfig;

        AdWorker adWorker = loaderParams.adWorker;
        String position = adWorker.getPosition();
        IAdListener2 listener = adWorker.getADListener();
        AdWorkerParams adWorkerParams = adWorker.getParams();


        KeyedStringPair sceneAdRequest = loaderParams.sceneAdRequest;
        long requestConfigTimeCost = loaderParams.requestConfigTimeCost;

        //入口生成一个Id，供竞价和兜底组增加穿山甲Id
        int randomSequenceId = SceneUtils.randomSeqId();
        LogUtils.logd(null, StringDecoder.decode("") + position
                + StringDecoder.decode("")
                + randomSequenceId);

        //提前拿到 position_type
        int positionType = positionConfigBean.getAdPositionType();
        GlobalConfigBean.ConfigItem globalConfig = AdConfigHelper.getInstance().getConfigItem(positionType);
        int cacheExpireTime = globalConfig.cacheExpireTime;
        int maxWaitingTime = globalConfig.maxWaitingTime;

        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfigBean.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfigBean.getAdConfig();

        //竞价组
        BestEcpmLoaderGroup bestEcpmLoaderGroup = null;
        PreloadBestEcpmGroup preloadBestEcpmGroup = null;

        //通过配置循环创建Loader
        for (PositionConfigBean.PositionConfigItem item : bidConfigs) {
            AdLoader loader = createConfiguredLoader(sessionId, context, item, listener, adWorkerParams, sceneAdRequest, requestConfigTimeCost, position, adWorker, cacheExpireTime);

            if (loader == null) {
                String platform = item.getAdPlatform();
                LogUtils.loge(null, StringDecoder.decode("") + platform);
                LogUtils.loge(null, platform + StringDecoder.decode(""));
                continue;
            }

            //----------------------------------------------------------------
            // 先按截流器规则过滤广告源，再按 preLoad 参数加入不同的竞价组：
            //    - 预加载模式：PreloadBestEcpmGroup
            //    - 普通加载模式：BestEcpmLoaderGroup
            //----------------------------------------------------------------
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            // 广告计划的广告Id
            String adId = item.getAdId();
            LogUtils.logi(StringDecoder.decode(""), adId);

            // 截流器，广告源拦截判断（多维度规则）
            StratifyRuleChecker throttle = new StratifyRuleChecker();

            // 检查1：可投放配额是否已耗尽
            if (throttle.isQuotaExhausted(item)) {
                //!-------统计需要拦截的广告--------!//
                ErrorReporter.record(loader.getStatisticsAdBean(), 1);

                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                continue;
            }

            // 检查2：广告位展示总次数是否达到上限
            if (throttle.isCappedByPositionLimit(item)) {
                //!-------统计需要拦截的广告--------!//
                ErrorReporter.record(loader.getStatisticsAdBean(), 2);

                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                continue;
            }

            // 检查3：该广告平台展示次数是否达到上限
            if (throttle.isPlatformCapped(item)) {
                //!-------统计需要拦截的广告--------!//
                ErrorReporter.record(loader.getStatisticsAdBean(), 3);

                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                continue;
            }

            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            loader.setLimitConfig(positionConfigBean);
            // 只有支持eCPM计算的Loader才加入竞价组
            if (loader.isSupportCalculateECPM()) {
                // 构建分层组配置
                StratifyConfig config = new StratifyConfig();
                config.setAdWorker(adWorker); // 关联广告管理实例
                config.setPriority(0); // 优先级设为0
                config.setPosition(position); // 广告位
                config.setAdListener(listener);
                config.setContext(context);
                config.setParams(adWorkerParams);
                config.setStgId(positionConfigBean.getStgId());// 传递策略id
                config.setAdPositionType(positionType);//广告位类型
                config.setSessionId(sessionId);//会话ID

                // -------------创建分层加载组-------------//
                if (preLoad) {
                    if (!loader.isSupportPreLoad()) {
                        //!-------统计创建错误--------!//
                        ErrorReporter.report(loader.getStatisticsAdBean(), 508,
                                StringDecoder.decode(""));

                        LogUtils.loge(null, StringDecoder.decode("") + item.getAdPlatform());
                        continue;
                    }

                    // 预加载模式：创建预加载专用的最优eCPM分层组
                    if (preloadBestEcpmGroup == null) {
                        preloadBestEcpmGroup = new PreloadBestEcpmGroup(config);
                        preloadBestEcpmGroup.setMaxWaitingTime(maxWaitingTime); // 设置最大等待时间（从全局配置读取）
                    }

                    preloadBestEcpmGroup.addLoader(loader); // 将当前Loader加入预加载组

                    loader.getStatisticsAdBean().setStratifyBestWaiting(preloadBestEcpmGroup.getStratifyBestWaiting());
                } else {
                    // 普通加载模式：创建最优eCPM分层组
                    if (bestEcpmLoaderGroup == null) {
                        bestEcpmLoaderGroup = new BestEcpmLoaderGroup(config);
                        bestEcpmLoaderGroup.setMaxWaitingTime(maxWaitingTime); // 设置最大等待时间（从全局配置读取）
                    }
                    bestEcpmLoaderGroup.addLoader(loader); // 将当前Loader加入普通加载组
                    loader.getStatisticsAdBean().setStratifyBestWaiting(bestEcpmLoaderGroup.getStratifyBestWaiting());
                }
            }
        }


        // 预加载模式下的竞价组作为头部分组
        BaseStratifyGroup headStratifyGroup = preloadBestEcpmGroup;

        StratifyGroupBase headGroup = null, last = null;
        int lastPriority = -1;
        // 兜底组中找到的第一个穿山甲广告Id
        String csjAdID = null;
        //通过配置循环创建Loader
        for (PositionConfigBean.PositionConfigItem item : adConfig) {
            Double ecpmThird = item.getThirdEcpm();
            //填充高价模式下，第三方eCPM不高于最低eCPM的广告不创建
            if (adWorker.isFillHighEcpmMode()
                    && adWorker.getLowestEcmp() != null
                    && ecpmThird != null
                    && adWorker.getLowestEcmp() >= ecpmThird) {
                continue;
            }

            AdLoader loader = createConfiguredLoader(sessionId, context, item, listener, adWorkerParams, sceneAdRequest, requestConfigTimeCost, position, adWorker, cacheExpireTime);

            if (loader == null) {
                LogUtils.loge(null, StringDecoder.decode("") + item.getAdPlatform());
                continue;
            }


            //判断loader是否支持预加载
            if (preLoad && !loader.isSupportPreLoad()) {
                //!-------统计创建错误--------!//
                ErrorReporter.report(loader.getStatisticsAdBean(), 508,
                        StringDecoder.decode(""));

                LogUtils.loge(null, StringDecoder.decode("") + item.getAdPlatform());
                continue;
            }

            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            // 广告计划的广告Id
            String adId = item.getAdId();
            LogUtils.logi(StringDecoder.decode(""), adId);

            // 截流器，广告源拦截判断（多维度规则）
            StratifyRuleChecker throttle = new StratifyRuleChecker();

            // 检查1：可投放配额是否已耗尽
            if (throttle.isQuotaExhausted(item)) {
                //!-------统计需要拦截的广告--------!//
                ErrorReporter.record(loader.getStatisticsAdBean(), 1);

                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                continue;
            }

            // 检查2：广告位展示总次数是否达到上限
            if (throttle.isCappedByPositionLimit(item)) {
                //!-------统计需要拦截的广告--------!//
                ErrorReporter.record(loader.getStatisticsAdBean(), 2);

                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                continue;
            }

            // 检查3：该广告平台展示次数是否达到上限
            if (throttle.isPlatformCapped(item)) {
                //!-------统计需要拦截的广告--------!//
                ErrorReporter.record(loader.getStatisticsAdBean(), 3);

                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                continue;
            }

            loader.setNeedRecordShowCount(false);
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            String key = item.getRecordShowCountKey();
            if (key == null) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode("") + key);
                int ecpmLimit = positionConfigBean.getEcpmLimit();
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode("") + ecpmLimit);
                if (ecpmLimit == Integer.MAX_VALUE) {
                    LogUtils.logi(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                } else {
                    LogUtils.logi(StringDecoder.decode(""),
                            StringDecoder.decode(""));

                    LogUtils.logi(StringDecoder.decode(""),
                            StringDecoder.decode("") + ecpmThird);

                    if (ecpmThird == null) {
                        LogUtils.logi(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    } else if (ecpmThird >= ecpmLimit) {
                        LogUtils.logi(StringDecoder.decode(""),
                                StringDecoder.decode(""));

                        //!-------判断是否已达单次加载流程的投放次数--------!//
                        int maxShowCount = item.getMaxShowCount();
                        LogUtils.logi(StringDecoder.decode(""),
                                StringDecoder.decode("") + maxShowCount);

                        int showCount = ShowCountManager.getInstance().getShowCount(key);
                        LogUtils.logi(StringDecoder.decode(""),
                                StringDecoder.decode("") + showCount);
                        //此模式下，需要进行广告展示统计
                        loader.setNeedRecordShowCount(true);
                        if (showCount >= maxShowCount) {
                            //!-------统计需要拦截的广告--------!//
                            ErrorReporter.record(loader.getStatisticsAdBean(), 4);

                            LogUtils.logi(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            LogUtils.logi(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            continue;
                        }
                    } else {
                        LogUtils.logi(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        LogUtils.logi(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    }
                }
            }

            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));

            if (StringDecoder.decode("").equals(item.getAdPlatform())) {
                // 拿到兜底组第一个穿山甲 Id，兜底组所有穿山甲 loader 都使用它
                if (csjAdID == null) {
                    csjAdID = item.getAdId();
                    LogUtils.logd(null, StringDecoder.decode("") + position
                            + StringDecoder.decode("") + randomSequenceId
                            + StringDecoder.decode("") + csjAdID);
                }
                loader.targetCSJPrimeId = csjAdID;
                loader.randomCsjSeqId = randomSequenceId;
            }

            loader.setLimitConfig(positionConfigBean);

            int priority = item.getPriorityS();
            if (lastPriority != priority) {
                //优先级不一致，需要重新创建一个分层分组
                lastPriority = priority;
                StratifyLoaderGroup stratityLoaderGroup;

                // 构建分层组配置
                StratifyConfig config = new StratifyConfig();
                config.setAdWorker(adWorker); // 关联广告管理实例
                config.setPriority(priority); // 分层优先级
                config.setPosition(position); // 广告位
                config.setAdListener(listener);
                config.setContext(context);
                config.setParams(adWorkerParams);
                config.setStgId(positionConfigBean.getStgId());// 传递策略id
                config.setSessionId(sessionId);//会话ID

                config.setAdPositionType(positionType);//广告位类型


                if (preLoad) {
                    PreloadPriorityGroup preloadPriorityGroup = new PreloadPriorityGroup(config);

                    if (headStratifyGroup != null) {
                        preloadPriorityGroup.inheritFillSetting(headStratifyGroup);//不为空时和头部分组设置相同是否提前填充过期时间
                    }
                    preloadPriorityGroup.setMaxWaitingTime(maxWaitingTime);
                    stratityLoaderGroup = preloadPriorityGroup;

                } else {
                    PriorityGroup priorityGroup = new PriorityGroup(config);

                    if (bestEcpmLoaderGroup != null) {
                        priorityGroup.inheritFillSetting(bestEcpmLoaderGroup);  //不为空时和头部分组设置相同是否提前填充过期时间
                    }
                    priorityGroup.setMaxWaitingTime(maxWaitingTime);
                    stratityLoaderGroup = priorityGroup;

                }

                if (headGroup == null) {
                    //首次为空
                    headGroup = stratityLoaderGroup;
                    last = headGroup;
                } else {
                    last.setNextGroup(stratityLoaderGroup); // 串联分组
                    last = stratityLoaderGroup; // 后继
                }
            }

            // 将当前Loader加入当前优先级的分层组
            last.addLoader(loader);

            loader.getStatisticsAdBean().setStratifyBestWaiting(last.getStratifyBestWaiting());

        }

        // 等所有 loader 设置完，统一更新竞价组的 csj prime id
        assignCsjPrimeId(bestEcpmLoaderGroup, headStratifyGroup, csjAdID, randomSequenceId, position);

        if (preLoad) {
            // 预加载链路：预加载竞价组在前，分层链表接在其后
            if (headStratifyGroup != null) {
                if (headGroup != null) {
                    headStratifyGroup.setStratifyChain(headGroup);
                }
                return headStratifyGroup;
            }
        } else {
            // 普通加载链路：竞价组在前，分层链表接在其后
            if (bestEcpmLoaderGroup != null) {
                if (headGroup != null) {
                    bestEcpmLoaderGroup.setStratifyChain(headGroup);
                }
                return bestEcpmLoaderGroup;
            }
        }

        return headGroup;
    }

    /***
     * 创建单次加载请求的广告组装参数
     */
    public final static class LoaderParams {
        // 会话流程ID
        public String sessionId;
        // 是否为预加载场景
        public boolean preLoad;
        // 上下文
        public Context context;
        // 广告位配置
        public PositionConfigBean positionConfig;
        // 广告请求管理实例
        public AdWorker adWorker;
        // 场景请求参数
        public KeyedStringPair sceneAdRequest;
        // 请求配置耗时
        public long requestConfigTimeCost;
    }

    /**
     * 广告源截流规则检查
     */
    private final static class StratifyRuleChecker {

        /**
         * 判断广告源是否因广告位类型的最大展示次数被截流器拦截。
         */
        public boolean isCappedByPositionLimit(PositionConfigBean.PositionConfigItem item) {
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            String adPlatform = item.getAdPlatform();
            int positionType = item.getAdPositionType();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return false;
            }

            GlobalConfigBean.AdCapConfig adCapConfig = AdConfigHelper.getInstance().getAdCapConfig();
            if (adCapConfig == null || adCapConfig.getPlatformLimit() == null) {
                return false;
            }

            boolean isStrictLimitEnabled = adCapConfig.isPositionLimitEnabled();
            if (!isStrictLimitEnabled) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return false;
            }

            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            // 当前广告位类型已展示的次数
            int totalShowCount = ShowCountManager.getInstance().getPositionShowCount(positionType);

            Map<Integer, Integer> maxShowCountMap = adCapConfig.getPositionMaxShowCountMap();
            if (!maxShowCountMap.containsKey(positionType)) {
                // 配置中不包含的广告位，不拦截
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode("") + positionType
                                + StringDecoder.decode(""));
                return false;
            }

            Integer maxShowCount = maxShowCountMap.get(positionType);
            if (maxShowCount == null) {
                return false;
            }
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode("") + positionType
                            + StringDecoder.decode("") + maxShowCount);
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode("") + positionType
                            + StringDecoder.decode("") + totalShowCount);

            // 最大次数不大于0时不做限制
            if (maxShowCount <= 0) {
                return false;
            }

            if (totalShowCount >= maxShowCount) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return true;
            }

            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode("") + positionType
                            + StringDecoder.decode(""));
            return false;
        }


        /**
         * 判断广告源是否因可投放配额被截流器拦截：
         * 总展示次数减去特殊广告源的展示次数达到配额时拦截。
         */
        public boolean isQuotaExhausted(PositionConfigBean.PositionConfigItem item) {
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            String adPlatform = item.getAdPlatform();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return false;
            }

            // 获取截流配置
            GlobalConfigBean.AdCapConfig adCapConfig = AdConfigHelper.getInstance().getAdCapConfig();
            if (adCapConfig == null) return false;

            GlobalConfigBean.AdCapConfig.PlatformLimit configItem = adCapConfig.getPlatformLimit();
            if (configItem == null) return false;

            int maxQuotaCount = configItem.maxQuotaCount;
            if (maxQuotaCount <= 0) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return false;
            }

            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode("") + maxQuotaCount);

            // 获取已展示总数和特殊广告源已展示次数
            int totalShownCount = ShowCountManager.getInstance().getTotalShowCount();
            int currentPlatShownCount = ShowCountManager.getInstance().getPlatformShowCount(StringDecoder.decode(""));

            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode("") + totalShownCount);
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode("") + currentPlatShownCount);

            int quotaShownCount = totalShownCount - currentPlatShownCount;
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode("") + quotaShownCount);

            if (quotaShownCount >= maxQuotaCount) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return true;
            }

            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return false;
        }

        /**
         * 判断广告源是否因单广告源最大展示次数被截流器拦截：
         * 按广告源类型取对应的最大展示次数，已达上限则拦截。
         */
        public boolean isPlatformCapped(PositionConfigBean.PositionConfigItem item) {
            LogUtils.logi(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            String adPlatform = item.getAdPlatform();
            GlobalConfigBean.AdCapConfig adCapConfig = AdConfigHelper.getInstance().getAdCapConfig();
            if (adCapConfig == null) return false;

            GlobalConfigBean.AdCapConfig.PlatformLimit configItem = adCapConfig.getPlatformLimit();
            if (configItem == null) return false;

            int maxPlatformShowCount = -1;
            // 按广告源字符串的 hashCode 分支，再用 equals 确认
            switch (adPlatform.hashCode()) {
                case 67034:
                    if (adPlatform.equals(StringDecoder.decode(""))) {
                        maxPlatformShowCount = configItem.firstPlatformMaxShowCount;
                    }
                    break;
                case 70423:
                    if (adPlatform.equals(StringDecoder.decode(""))) {
                        maxPlatformShowCount = configItem.secondPlatformMaxShowCount;
                    }
                    break;
                case 93498907:
                    if (adPlatform.equals(StringDecoder.decode(""))) {
                        maxPlatformShowCount = configItem.fourthPlatformMaxShowCount;
                    }
                    break;
                case 1202078029:
                    if (adPlatform.equals(StringDecoder.decode(""))) {
                        maxPlatformShowCount = configItem.thirdPlatformMaxShowCount;
                    }
                    break;
                default:
                    break;
            }

            if (maxPlatformShowCount > 0) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode("") + adPlatform
                                + StringDecoder.decode("") + maxPlatformShowCount);

                // 获取当前广告源的已展示数量
                int shownCount = ShowCountManager.getInstance().getPlatformShowCount(adPlatform);
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode("") + shownCount);
                if (shownCount >= maxPlatformShowCount) {
                    LogUtils.logi(StringDecoder.decode(""),
                            StringDecoder.decode("") + adPlatform
                                    + StringDecoder.decode(""));
                    LogUtils.logi(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    return true;
                } else {
                    LogUtils.logi(StringDecoder.decode(""),
                            StringDecoder.decode("") + adPlatform
                                    + StringDecoder.decode(""));
                }
            } else {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }

            return false;
        }
    }
}
