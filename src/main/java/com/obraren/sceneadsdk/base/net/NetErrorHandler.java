package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

/**
 * 网络错误处理：记录日志并提示用户。服务器业务错误提示服务器给出的信息，其他错误提示网络异常。
 */
public class NetErrorHandler {

    private static final String TAG = "NET_REQUEST";
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    public static void handleError(Context context, VolleyError error) {
        String msg = error instanceof StarbabaServerError ? error.getMessage() : NETWORK_ERROR;
        LogUtils.loge(TAG, error);
        if (context != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.makeToast(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
