/*
 * Stand-in for the Kuaishou ad SDK's entry point (com.kwad.sdk.api.KsAdSDK), which is not
 * available here. Only the members the project calls. As with the SDK, there is no load manager
 * until init has run; init takes any config and records its app id.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

public final class KsAdSDK {

    static final String TAG = "KsAdSDK";

    private static volatile KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static synchronized boolean init(Context context, SdkConfig config) {
        Log.i(TAG, "init appId " + config.appId);
        if (loadManager == null) {
            loadManager = new KsLoadManager();
        }
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
