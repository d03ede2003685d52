package com.obraren.sceneadsdk.adcore.utils.graphics;

import com.blankj.utilcode.util.SizeUtils;

/**
 * dp 与 px 换算，按系统屏幕密度
 */
public class PxUtils {

    /**
     * SizeUtils rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which becomes
     * 28px.
     */
    public static int dip2px(int dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int dip2px(float dp) {
        return SizeUtils.dp2px(dp);
    }

    /**
     * Also rounded, so a px → dp → px round trip can differ by a pixel.
     */
    public static int px2dip(int px) {
        return SizeUtils.px2dp(px);
    }
}
