package com.obraren.sceneadsdk.base.log;

/**
 * 日志分组：value 是日志 tag 中的子串，LogConfigManager 按它判断某个 tag 属于哪个分组
 */
public enum LogConfigE {
    USER_TAG("USER_TAG", "用户信息"),
    AD_LOAD("AD_LOAD", "广告加载"),
    HIGH_ECPM("HIGH_ECPM", "高价值广告"),
    AD_SOURCE("AD_SOURCE", "广告源"),
    NET_REQUEST("NET_REQUEST", "网络请求"),
    AD_STATIST_LOG("AD_STATIST_LOG", "广告统计"),
    AD_STAT_UPLOAD_TAG("AD_STAT_UPLOAD_TAG", "统计上报"),
    RECORD_AD_SHOW_COUNT("RECORD_AD_SHOW_COUNT", "广告展示次数"),
    INNER_SENSORS_DATA("INNER_SENSORS_DATA", "内部神策数据"),
    WIND_CONTROL("WIND_CONTROL", "风控"),
    PUSH("PUSH", "推送"),
    BEHAVIOR("BEHAVIOR", "用户行为"),
    PLUGIN("PLUGIN", "插件"),
    AD_LOADER_INTERCEPT("AD_LOADER_INTERCEPT", "广告加载拦截");

    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
