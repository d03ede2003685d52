package com.quavonex.hongbao.data;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

/**
 * The process's runtime data: package info, the account and the channel of this user.
 */
public class AppGlobalData {

    public static String packageName;
    public static String versionName;
    public static int versionCode;
    public static String appName;

    public static String xmDeviceId;
    public static String xmUserId;
    public static String OAID;
    public static WxUserLoginResult xmWXUserLoginResult;

    public static String userCity;
    public static String userProvince;
    public static boolean isNatureChannel;
    public static String channelCode = "-1";
    public static String marketingPlatformStr;
    public static int marketingPlatform = -1;

    /** Set on the first launch after install (AppManager.checkNewUser). */
    public static boolean isNewPlayer;
}
