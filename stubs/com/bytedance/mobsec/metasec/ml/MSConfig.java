/*
 * Stand-in for the ByteDance MetaSec config com.bytedance.mobsec.metasec.ml.MSConfig, which is
 * not available here: the app id, device id and install id its Builder is given (the license,
 * client type and channel are accepted and not kept). Only the members the code calls.
 */
package com.bytedance.mobsec.metasec.ml;

public class MSConfig {

    final String appId;
    final String deviceId;
    final String installId;

    private MSConfig(Builder builder) {
        appId = builder.appId;
        deviceId = builder.deviceId;
        installId = builder.installId;
    }

    public static class Builder {
        private final String appId;
        private String deviceId;
        private String installId;

        public Builder(String appId, String license) {
            this.appId = appId;
        }

        public Builder setBDDeviceID(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setClientType(int clientType) {
            return this;
        }

        public Builder setInstallID(String installId) {
            this.installId = installId;
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public MSConfig build() {
            return new MSConfig(this);
        }
    }
}
