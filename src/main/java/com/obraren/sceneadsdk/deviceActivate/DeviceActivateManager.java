package com.obraren.sceneadsdk.deviceActivate;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;
import com.obraren.sceneadsdk.deviceActivate.report.DeviceInfoUploader;
import com.obraren.sceneadsdk.deviceActivate.report.NatureReporter;

import org.json.JSONObject;

import java.util.UUID;

/**
 * 设备激活：上报设备信息，保存服务器给出的激活结果，并为设备生成一个激活id（之后的上报都带上它）
 */
public final class DeviceActivateManager {

    /** 有电话权限：上报完整设备信息；其他类型只上报隐私允许的信息 */
    public static final int TYPE_FULL_INFO = 1;

    private static final String TAG = "xmscenesdk_DEVICE_ACTIVATE";
    private static final String PREFS_NAME = "scenead_device_activate";
    private static final String KEY_RESULT = "activate_result";
    private static final String KEY_ACTIVATE_ID = "activate_id";

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    private DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferenceHelper store() {
        return new SharedPreferenceHelper(AdCoreHelper.getContext(), PREFS_NAME);
    }

    /**
     * 激活id，设备首次激活成功前为空串
     */
    public String getActivateId() {
        return store().getString(KEY_ACTIVATE_ID);
    }

    /**
     * 保存的激活结果（之前启动时取得的也在），没有时为null
     */
    public DeviceActivateBean getActivateResult() {
        String saved = store().getString(KEY_RESULT);
        return TextUtils.isEmpty(saved) ? null : JSON.parseObject(saved, DeviceActivateBean.class);
    }

    /**
     * 上报设备信息取得激活结果，成功后交给回调；结果状态交给NatureReporter提交
     */
    public void activate(int type, SceneAdSdk.DeviceActivateCallback callback) {
        Context context = AdCoreHelper.getContext();
        NatureReporter reporter = new NatureReporter(context);
        Response.Listener<JSONObject> onResult = response -> {
            DeviceActivateBean bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
            save(bean);
            reporter.submitStatus(0, null);
            if (callback != null) {
                callback.onResult(bean);
            }
        };
        Response.ErrorListener onError = error -> {
            LogUtils.logw(TAG, "device activate failed: " + error.getMessage());
            reporter.submitStatus(-1, error.getMessage());
        };
        if (type == TYPE_FULL_INFO) {
            new DeviceInfoUploader(context).uploadDeviceInfo(onResult, onError);
        } else {
            reporter.uploadNatureInfo(onResult, onError);
        }
    }

    private void save(DeviceActivateBean bean) {
        SharedPreferenceHelper store = store();
        store.putString(KEY_RESULT, JSON.toJSONString(bean));
        if (TextUtils.isEmpty(store.getString(KEY_ACTIVATE_ID))) {
            store.putString(KEY_ACTIVATE_ID, UUID.randomUUID().toString());
        }
    }
}
