/*
 * Stand-in for the GDT ad SDK's video options, built with its Builder. Only the members called.
 */
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        /**
         * Every setting is dropped here, so the options are empty, while the SDK's Builder keeps
         * each one.
         */
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
