/*
 * Stand-in for the GDT ad SDK's server-side reward verification options (the user id and custom
 * data the reward callback carries), built with its Builder. Only the members called.
 */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        public Builder setUserId(String userId) {
            options.userId = userId;
            return this;
        }

        /**
         * Ignores custom data here; the SDK's options keep it.
         */
        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
