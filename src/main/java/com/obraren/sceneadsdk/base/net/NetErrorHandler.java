package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

/**
 * 网络错误处理：记录日志并提示用户网络异常。
 */
public class NetErrorHandler {

    private static final String TAG = "NET_REQUEST";
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    public static void handleError(Context context, VolleyError error) {
        LogUtils.loge(TAG, error);
        if (context != null) {
            ToastUtils.makeToast(context, NETWORK_ERROR, Toast.LENGTH_SHORT).show();
        }
    }
}
