package com.obraren.sceneadsdk.sensorsdata.util;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * 神策网络类型需要上传的网络类型工具类
 *
 */
public class NetworkTypeUtil {

    public static String getNetworkTypeCode(Context context) {
        String networkTypeCode = StringDecoder.decode("");
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_NO:
                networkTypeCode = StringDecoder.decode("");
                break;
            case NETWORK_WIFI:
                networkTypeCode = StringDecoder.decode("");
                break;
            case NETWORK_2G:
                networkTypeCode = StringDecoder.decode("");
                break;
            case NETWORK_3G:
                networkTypeCode = StringDecoder.decode("");
                break;
            case NETWORK_4G:
                networkTypeCode = StringDecoder.decode("");
                break;
            case NETWORK_ETHERNET:
                networkTypeCode = StringDecoder.decode("");
                break;
        }
        return networkTypeCode;
    }
}
