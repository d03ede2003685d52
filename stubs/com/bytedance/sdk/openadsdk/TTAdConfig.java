/*
 * Stand-in for the CSJ ad SDK's init configuration (TTAdConfig and its Builder), as the CSJ ad
 * source passes it to TTAdSdk.init. Only the members called.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
