/*
 * Stand-in for the Baidu ad SDK's init config (com.baidu.mobads.sdk.api.BDAdConfig), which is not
 * available here. Only the members the project calls; the stand-in needs no set-up, init logs the
 * app id.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

public final class BDAdConfig {

    private final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        Log.i(BaiduAds.TAG, "init appsid " + appsid);
    }

    public static final class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
