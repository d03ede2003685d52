package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.loader.AdComponentLoaderFactory;
import com.obraren.sceneadsdk.adcore.ad.loader.AdReflectVersionUtils;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.source.FallbackAdSource;
import com.obraren.sceneadsdk.adcore.ad.source.BuiltinAdSource;
import com.obraren.sceneadsdk.adsourcecache.AdSourceConfigCache;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivation;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SourceManager {

    private static final Map<String, Class<? extends AdSource>> adSourceClasses;

    static {
        adSourceClasses = new HashMap<>();
    }


    /**
     * 广告源列表
     */
    private Map<String, AdSource> adSources;

    /**
     * 当前所有已启用的广告源
     */
    private Set<String> enabledSourceKeys;

    /**
     * 实例，SingleTon
     */
    private static SourceManager instance;

    /**
     * 业务参数
     */
    private SceneAdParams params;

    /**
     * 预加载的广告源ID
     */
    private final String[] preloadSourceIds = new String[]{
            StringDecoder.decode("")
    };

    private boolean preloaded = false;

    private SourceManager(SceneAdParams params) {
        this.params = params;
        this.enabledSourceKeys = new HashSet<>();
        initSources();
    }

    public static SourceManager buildInstance(SceneAdParams params) {
        if (instance == null) {
            synchronized (SourceManager.class) {
                if (instance == null) {
                    instance = new SourceManager(params);
                }
            }
        }
        return instance;
    }

    private void createAndRegister(String sourceType, Class<? extends AdSource> sourceClass) {
        AdSource adSource = null;
        try {
            adSource = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adSource != null) {
            adSources.put(adSource.getSourceType(), adSource);
            enabledSourceKeys.add(sourceType.toUpperCase());
        }
    }

    private void initSource(String sourceType, String... configs) {
        Class<? extends AdSource> clazz = adSourceClasses.get(sourceType);
        if (clazz == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        if (hasEmptyId(configs)) {
            // 如果ID不存在，则表示当前广告源并未启用
            LogUtils.logw(null, StringDecoder.decode("") + clazz.getSimpleName() + StringDecoder.decode(""));
            return;
        }

        // 创建每个广告源的适配器
        AdSource adSource = null;
        try {
            adSource = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logw(null, clazz.getSimpleName() + StringDecoder.decode(""));
        }

        // 如果当前广告源适配器存在，则认为当前广告源已经启用
        if (adSource != null) {
            adSources.put(adSource.getSourceType(), adSource);
            enabledSourceKeys.add(sourceType.toUpperCase());
            LogUtils.logi(null, StringDecoder.decode("") + adSource.getClass().getSimpleName());
        }
    }

    private void addIfEnabled(List<String> enabledSourceList, String sourceId, String... configs) {
        if (initIfValid(sourceId, configs)) {
            enabledSourceList.add(sourceId);
        }
    }

    /**
     * 是否属于自然用户
     */
    private boolean isNaturalUser() {
        if (AdCoreHelper.getParams() == null) {
            return false;
        }
        if (AdCoreHelper.getParams().isEnableInnerAttribution()) {
            return !DeviceActivation.getInstance().isActivated();
        } else {
            return AdCoreHelper.getParams().isForceNatureUser();
        }
    }

    /**
     * 判断当前注册的广告源版本是否低于要求的版本，低于则抛出异常。
     * <p>
     * Debug 模式有效
     */
    private boolean checkVersion(String sourceId) {
        boolean versionOK = true;
        if (AdCoreHelper.isDebug()) {
            AdReflectVersionUtils.VersionInfo reflectInfo = AdReflectVersionUtils.reflectVersionInfoByAdSource(sourceId);
            AdReflectVersionUtils.VersionInfo bundledInfo = AdReflectVersionUtils.getVersionInfo(sourceId);

            if (reflectInfo != null) {
                if (reflectInfo.getVersionCode() < bundledInfo.getVersionCode()) {
                    String msg = StringDecoder.decode("") + sourceId
                            + StringDecoder.decode("")
                            + bundledInfo.getVersionName();
                    throw new RuntimeException(msg);
                }
            }
        }

        return versionOK;
    }

    public static SourceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        return instance;
    }

    private boolean loadSourceAdapter(String sourceId) {
        final AdSource adSource = generateTargetAdSource(sourceId);
        adSources.put(sourceId, adSource);
        //直接加载API，并将广告源加入集合
        return !(adSource instanceof FallbackAdSource);
    }

    private boolean initIfValid(String sourceId, String... configs) {
        if (hasEmptyId(configs)) {
            // 如果ID不存在，则表示当前广告源并未启用
            return false;
        }

        boolean loaded = loadSourceAdapter(sourceId);
        if (loaded) {
            if (checkVersion(sourceId)) {
                enabledSourceKeys.add(sourceId.toUpperCase());
            }
        }

        return loaded;
    }


    private boolean hasEmptyId(String... configs) {
        if (configs == null || configs.length == 0) {
            return false;
        }

        for (String config : configs) {
            if (TextUtils.isEmpty(config)) {
                return true;
            }
        }
        return false;
    }

    private void initSources() {
        if (adSources == null) {
            adSources = new HashMap<>();
        } else {
            adSources.clear();
        }

        final List<String> enabledSourceList = new ArrayList<>();

        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getGdtAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getCsjAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getCsjMediationAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getTongWanAppKey());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getAdTalkAppKey());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getKuaiShouAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getPlbAppKey());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getHongYiAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getOneWayAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getTuiaAppKey());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getBaiduAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getKleinAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getMustangAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getInmobiAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getBingomobiAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getIqiyiAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), StringDecoder.decode(""));

        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());

        createAndRegister(StringDecoder.decode(""), BuiltinAdSource.class);
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());

        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getOppoAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), params.getVivoAppId());
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), StringDecoder.decode(""));
        addIfEnabled(enabledSourceList, StringDecoder.decode(""), StringDecoder.decode(""));

        StatisticsManager.getIns(AdCoreHelper.getContext()).doAdComponentContainStatistics(enabledSourceList);

        if (isNaturalUser()) {
            preload();
        }
    }

    /**
     * 检测从后台拉取的广告源信息，更新SDK集成的广告源。
     */
    public void checkDynamicIds() {
        Map<String, AdSourceIDConfig> configMap = AdSourceConfigCache.getInstance().getAdSourceConfigs();

        for (String sourceKey : configMap.keySet()) {
            final AdSourceIDConfig sourceConfig = configMap.get(sourceKey);

            // 已启用或没有配置的广告源不再初始化
            if (enabledSourceKeys.contains(sourceKey) || sourceConfig == null) {
                LogUtils.logd(StringDecoder.decode(""),
                        StringDecoder.decode("") + sourceKey + StringDecoder.decode(""));
                continue;
            }

            List<String> configs = new ArrayList<>();
            if (!TextUtils.isEmpty(sourceConfig.appId)) {
                configs.add(sourceConfig.appId);
            }

            if (!TextUtils.isEmpty(sourceConfig.appKey)) {
                configs.add(sourceConfig.appKey);
            }

            if (!TextUtils.isEmpty(sourceConfig.appSecret)) {
                configs.add(sourceConfig.appSecret);
            }

            final String[] idArray = configs.toArray(new String[0]);

            if (AdCoreHelper.isDebug()) {
                LogUtils.logd(StringDecoder.decode(""),
                        StringDecoder.decode("") + sourceKey + " " + sourceConfig.toString());

                LogUtils.logd(StringDecoder.decode(""),
                        StringDecoder.decode("") + sourceKey + " " + Arrays.toString(idArray));
            }

            if (adSourceClasses.containsKey(sourceKey)) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") );
                initSource(sourceConfig.platform, idArray);
            } else {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") );
                initIfValid(sourceConfig.platform, idArray);
            }
        }
    }

    /**
     * 根据传入的控制台配置的广告渠道标识，返回本地集成的广告适配器实例。
     * @param adsourceId 服务端配置的广告ID
     * @return 对应的广告适配器
     */
    public AdSource generateTargetAdSource(String adsourceId) {
        AdSource adSource;

        adSource = AdComponentLoaderFactory.tryCreateAdSource(adsourceId);
        if(adSource != null ){
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adsourceId);
        }else{
            String error = StringDecoder.decode("") + adsourceId
                    + StringDecoder.decode("") + adsourceId + StringDecoder.decode("")
                    + adsourceId + StringDecoder.decode("");
            LogUtils.loge(StringDecoder.decode(""), error);
            adSource = new FallbackAdSource(adsourceId);
        }

        return adSource;
    }

    public AdSource getAdSource(String sourceType) {
        return adSources.get(sourceType);
    }

    public List<AdSource> getAdSourceList() {
        return new ArrayList<>(adSources.values());
    }

    public void personalEnable(boolean enable) {
        if (adSources == null) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        Collection<AdSource> collection = adSources.values();
        for (AdSource adSource : collection) {
            adSource.personalEnable(enable);
        }
    }

    public void preload() {
        if (preloaded) {
            // 已经进行过预加载，无需再次预加载
            return;
        }
        for (String preloadSourceId : preloadSourceIds) {
            AdSource adSource = getAdSource(preloadSourceId);
            if (adSource != null && !adSource.isReady()) {
                synchronized (preloadSourceId) {
                    if (!adSource.isReady()) {
                        adSource.init(AdCoreHelper.getContext(), AdCoreHelper.getParams());
                    }
                }
            }
        }
        preloaded = true;
    }
}
