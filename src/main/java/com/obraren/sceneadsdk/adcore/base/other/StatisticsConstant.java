package com.obraren.sceneadsdk.adcore.base.other;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

public class StatisticsConstant {
    private static final String defaultPage = StringDecoder.decode("");

    public static final String LockerScreen_Page = StringDecoder.decode("");
    public static final String LockerScreen_Module = StringDecoder.decode("");
    public static final String LockerScreen_Activity = StringDecoder.decode("");

    public static final String LockerScreen_FullAd_Page = StringDecoder.decode("");
    public static final String LockerScreen_FullAd_Module = StringDecoder.decode("");
    public static final String LockerScreen_FullAd_Activity = StringDecoder.decode("");

    public static final String OutsideAdTablePlaqueActivity_Page = StringDecoder.decode("");
    public static final String OutsideAdTablePlaqueActivity_Module = StringDecoder.decode("");
    public static final String OutsideAdTablePlaqueActivity_Activity = StringDecoder.decode("");

    public static final String BqGameRewardDialog_Activity = StringDecoder.decode("");

    public static final String COMMON_FUNCTIONS_GUIDE_ACTIVITY = StringDecoder.decode("");
}
