/*
 * Two static network checks. One asks the system connectivity service whether the active network
 * is available. The other scans the device's network interfaces for either of two names decoded at
 * runtime.
 */
package com.obraren.sceneadsdk.base.utils.network;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {
    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // The service name is decoded at runtime. A null context, a null service or no active
        // network each yield false instead of throwing.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode("Tl5YWFBQQltBXkRU"));
        if (cm == null){
            return false;
        }

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null){
            return false;
        }
        return netInfo.isAvailable();
    }

    /**
     * 判断是否存在名称匹配的网络接口
     */
    public static boolean hasMatchingNetworkInterface() {
        try {
            // Any exception while listing or reading interfaces is printed and treated as no
            // match, so the method returns false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equals(StringDecoder.decode("WURYBg=="))
                        || networkInterface.getName().equals(StringDecoder.decode("XUFGBg=="))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
