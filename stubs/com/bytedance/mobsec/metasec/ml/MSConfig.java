/*
 * Stand-in for the ByteDance MetaSec config com.bytedance.mobsec.metasec.ml.MSConfig, which is
 * not available here: the values its Builder is given. Only the members the code calls.
 */
package com.bytedance.mobsec.metasec.ml;

public class MSConfig {

    final String appId;
    final String license;
    final String deviceId;
    final int clientType;
    final String installId;
    final String channel;

    private MSConfig(Builder builder) {
        appId = builder.appId;
        license = builder.license;
        deviceId = builder.deviceId;
        clientType = builder.clientType;
        installId = builder.installId;
        channel = builder.channel;
    }

    public static class Builder {
        private final String appId;
        private final String license;
        private String deviceId;
        private int clientType;
        private String installId;
        private String channel;

        public Builder(String appId, String license) {
            this.appId = appId;
            this.license = license;
        }

        public Builder setBDDeviceID(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setClientType(int clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder setInstallID(String installId) {
            this.installId = installId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public MSConfig build() {
            return new MSConfig(this);
        }
    }
}
