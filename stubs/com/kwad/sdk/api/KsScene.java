/*
 * Stand-in for the Kuaishou ad SDK's ad request (com.kwad.sdk.api.KsScene), which is not
 * available here. Only the members the project calls; the stand-in's load manager reads the rest.
 */
package com.kwad.sdk.api;

import java.util.Map;

public final class KsScene {

    final long posId;
    final int width;
    final Map<String, String> rewardCallbackExtraData;
    final String bidResponse;

    private KsScene(Builder builder) {
        posId = builder.posId;
        width = builder.width;
        rewardCallbackExtraData = builder.rewardCallbackExtraData;
        bidResponse = builder.bidResponse;
    }

    public static final class Builder {
        private final long posId;
        private int width;
        private Map<String, String> rewardCallbackExtraData;
        private String bidResponse;

        public Builder(long posId) {
            this.posId = posId;
        }

        /**
         * Ignored here; the SDK requests this many ads per load.
         */
        public Builder adNum(int adNum) {
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            this.rewardCallbackExtraData = extraData;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
