/*
 * Stand-in for the CSJ ad SDK's entry TTAdSdk: init with an app id, and the ad manager.
 * Only the members called.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    /** Initialises the SDK; returns false when there is no app id to run with. */
    public static boolean init(Context context, TTAdConfig config) {
        String appId = config != null ? config.getAppId() : null;
        System.out.println("[CSJ stand-in] init app id " + appId);
        return appId != null && !appId.isEmpty();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
