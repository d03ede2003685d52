package com.obraren.sceneadsdk.adcore.utils.graphics;

import android.content.res.Resources;

/**
 * dp 与 px 换算，按系统屏幕密度
 */
public class PxUtils {

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }

    public static int dip2px(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / density() + 0.5f);
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
