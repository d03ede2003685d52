package com.obraren.sceneadsdk.adcore.ad.loader.config;

/**
 * 后台下发的广告源ID配置
 */
public class AdSourceIDConfig {

    /**
     * These are public fields, and any of them may be null when not delivered.
     */
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;

    @Override
    public String toString() {
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + appId
                + ", appKey=" + appKey + ", appSecret=" + appSecret + "}";
    }
}
