package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器地址与公共请求头。
 * <p>
 * SDK 的所有主机地址来自一个设置：系统属性 {@code sceneadsdk.host}（{@link #HOST_PROPERTY}），
 * 未设置时为本地替身服务器 {@code http://127.0.0.1:18080}（{@link #DEFAULT_HOST}）。
 */
public class NetSeverUtils {

    public static final String HOST_PROPERTY = "sceneadsdk.host";
    public static final String DEFAULT_HOST = "http://127.0.0.1:18080";

    public static String getBaseHost() {
        return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
    }

    public static String getHostCommerceNew() {
        return getBaseHost();
    }

    /**
     * 拼接 host、服务名和路径，各段之间只留一个 "/"，空段跳过
     */
    public static String getUrl(String host, String service, String path) {
        StringBuilder url = new StringBuilder(host.replaceAll("/+$", ""));
        for (String part : new String[]{service, path}) {
            if (!TextUtils.isEmpty(part)) {
                String trimmed = part.replaceAll("^/+|/+$", "");
                if (!trimmed.isEmpty()) {
                    url.append('/').append(trimmed);
                }
            }
        }
        return url.toString();
    }

    public static String buildUrl(String host, String service, String path) {
        return getUrl(host, service, path);
    }

    public static String combineUrl(String host, String service, String path) {
        return getUrl(host, service, path);
    }

    /**
     * 公共请求头：平台、系统与应用信息
     */
    @SuppressWarnings("deprecation")
    public static JSONObject buildRequestHeader(Context context) {
        JSONObject header = new JSONObject();
        try {
            header.put("platform", "android");
            header.put("sysVersion", Build.VERSION.RELEASE);
            header.put("phoneType", Build.MODEL);
            if (context != null) {
                String pkg = context.getPackageName();
                header.put("pkgName", pkg);
                PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
                header.put("appVersion", info.versionName);
                header.put("appVersionCode", info.versionCode);
            }
        } catch (JSONException | PackageManager.NameNotFoundException ignore) {
        }
        return header;
    }
}
