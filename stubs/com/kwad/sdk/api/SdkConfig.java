/*
 * Stand-in for the Kuaishou ad SDK's init config (com.kwad.sdk.api.SdkConfig), which is not
 * available here. Only the members the project calls.
 */
package com.kwad.sdk.api;

public final class SdkConfig {

    final String appId;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
