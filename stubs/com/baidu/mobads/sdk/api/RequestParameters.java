/*
 * Stand-in for the Baidu ad SDK's request options (com.baidu.mobads.sdk.api.RequestParameters),
 * which is not available here. Only the members the project calls; the stand-in reads the size.
 */
package com.baidu.mobads.sdk.api;

public final class RequestParameters {

    final int width;
    final int height;

    private RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
    }

    public static final class Builder {
        private int width;
        private int height;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Drops the pair, which Baidu's Builder keeps for the request.
         */
        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
