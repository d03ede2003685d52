/*
 * Stand-in for the ByteDance MetaSec manager (the type MSManagerUtils.get returns), which is not
 * available here: it keeps the device and install ids and logs each report scene. Only the
 * members the code calls.
 */
package com.bytedance.mobsec.metasec.ml;

import android.util.Log;

public class MSManager {

    private final String appId;
    private volatile String deviceId;
    private volatile String installId;

    MSManager(MSConfig config) {
        appId = config.appId;
        deviceId = config.deviceId;
        installId = config.installId;
    }

    public void setBDDeviceID(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInstallID(String installId) {
        this.installId = installId;
    }

    public void report(String scene) {
        Log.d("MetaSecStandIn", "report appId=" + appId + " scene=" + scene + " did=" + deviceId + " iid=" + installId);
    }
}
