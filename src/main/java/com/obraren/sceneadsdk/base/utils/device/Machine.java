package com.obraren.sceneadsdk.base.utils.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 设备与安装信息
 */
public final class Machine {

    private Machine() {
    }

    /**
     * 应用首次安装时间，取不到时为0
     */
    public static long getInstallTime(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logw(null, e.getMessage());
            return 0;
        }
    }

    /**
     * WebView的默认UA，取不到时为null
     */
    public static String getUserAgentWeb() {
        try {
            return WebSettings.getDefaultUserAgent(Utils.getApp());
        } catch (Exception e) {
            LogUtils.logw(null, e.getMessage());
            return null;
        }
    }

    /**
     * 系统HTTP请求的UA
     */
    public static String getUserAgentHttp() {
        return System.getProperty("http.agent");
    }

    /**
     * 最后已知位置 {纬度, 经度}；没有定位权限或没有位置时为null
     */
    public static double[] getLocation(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        try {
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    return new double[]{location.getLatitude(), location.getLongitude()};
                }
            }
        } catch (SecurityException e) {
            LogUtils.logw(null, e.getMessage());
        }
        return null;
    }

    /**
     * 是否打开了开发者选项
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        return DeviceUtils.isDevelopmentSettingsEnabled();
    }

    /**
     * 是否打开了USB调试（与ext的WCUtils.isUSBDebugSetting相同的检查）
     */
    public static boolean isOpenUsbDebug(Context context) {
        return DeviceUtils.isAdbEnabled();
    }
}
