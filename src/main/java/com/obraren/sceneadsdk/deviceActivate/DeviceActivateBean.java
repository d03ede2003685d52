package com.obraren.sceneadsdk.deviceActivate;

/**
 * 设备激活结果
 */
public class DeviceActivateBean {
    public String city;
    public String province;
    /** 是否自然量用户 */
    public boolean isNatureChannel;
    /** 激活渠道 */
    public String activityChannel;
    /** 投放平台 */
    public String marketingPlatform;
}
