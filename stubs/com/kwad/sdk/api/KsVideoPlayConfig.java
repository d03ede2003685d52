/*
 * Stand-in for the Kuaishou ad SDK's play options (com.kwad.sdk.api.KsVideoPlayConfig), which is
 * not available here. Only the members the project calls.
 */
package com.kwad.sdk.api;

/**
 * All options are ignored here; the SDK applies sound and landscape settings to playback.
 */
public final class KsVideoPlayConfig {

    public void setVideoSoundEnable(boolean videoSoundEnable) {
    }

    public static final class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
