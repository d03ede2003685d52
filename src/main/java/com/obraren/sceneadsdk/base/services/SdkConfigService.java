package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.loader.ShowCountManager;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;

/**
 * ISdkConfigService的实现，由ServiceManager注册：城市取设备激活结果，展示次数取ShowCountManager
 */
public class SdkConfigService implements ISdkConfigService {

    private static final SdkConfigService INSTANCE = new SdkConfigService();

    private SdkConfigService() {
    }

    public static SdkConfigService getInstance() {
        return INSTANCE;
    }

    @Override
    public String getCity() {
        DeviceActivateBean result = DeviceActivateManager.getInstance().getActivateResult();
        return result == null ? null : result.city;
    }

    @Override
    public int getAdShowTimes(Context context) {
        return ShowCountManager.getInstance().getTotalShowCount();
    }

    /**
     * SDK不记录广告点击次数（没有记录点击的地方），统计中不带此项
     */
    @Override
    public int getAdClickTimes(Context context) {
        return 0;
    }
}
