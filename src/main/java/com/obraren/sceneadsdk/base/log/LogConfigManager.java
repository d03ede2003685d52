package com.obraren.sceneadsdk.base.log;

import java.util.HashSet;
import java.util.Set;

public class LogConfigManager {

    private static final Set<LogConfigE> DEFAULT_CONFIGS = new HashSet<>();

    static {
        DEFAULT_CONFIGS.add(LogConfigE.USER_TAG);
        DEFAULT_CONFIGS.add(LogConfigE.AD_LOAD);
        DEFAULT_CONFIGS.add(LogConfigE.HIGH_ECPM);
        DEFAULT_CONFIGS.add(LogConfigE.AD_SOURCE);
        DEFAULT_CONFIGS.add(LogConfigE.AD_STATIST_LOG);
        DEFAULT_CONFIGS.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        DEFAULT_CONFIGS.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        DEFAULT_CONFIGS.add(LogConfigE.NET_REQUEST);
        DEFAULT_CONFIGS.add(LogConfigE.INNER_SENSORS_DATA);
        DEFAULT_CONFIGS.add(LogConfigE.WIND_CONTROL);
        DEFAULT_CONFIGS.add(LogConfigE.BEHAVIOR);
        DEFAULT_CONFIGS.add(LogConfigE.PLUGIN);
        DEFAULT_CONFIGS.add(LogConfigE.PUSH);
        DEFAULT_CONFIGS.add(LogConfigE.AD_LOADER_INTERCEPT);
    }

    private final Set<LogConfigE> enabledConfigs = new HashSet<>();

    public static LogConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final  LogConfigManager INSTANCE = new LogConfigManager();
    }

    private LogConfigManager(){
        enabledConfigs.addAll(DEFAULT_CONFIGS);
    }

    /**
     * 以默认配置为基础，移除传入的配置
     */
    public void setDisabledConfigs(LogConfigE[] logConfigES) {
        enabledConfigs.clear();
        enabledConfigs.addAll(DEFAULT_CONFIGS);
        if (logConfigES != null) {
            for (LogConfigE e: logConfigES) {
                enabledConfigs.remove(e);
            }
        }
    }

    public boolean matchesEnabledConfig(String tag) {
        if (tag == null) {
            return false;
        }
        for (LogConfigE e: enabledConfigs) {
            if (tag.contains(e.getValue())) {
                return true;
            }
        }
        return false;
    }

}
