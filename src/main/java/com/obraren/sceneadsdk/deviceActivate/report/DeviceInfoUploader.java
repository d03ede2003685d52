package com.obraren.sceneadsdk.deviceActivate.report;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.RequestBuilder;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.network.NetworkUtils2;
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;
import com.obraren.sceneadsdk.sensorsdata.SensorsTracker;
import com.obraren.sceneadsdk.sensorsdata.util.DateFormatUtil;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.obraren.sceneadsdk.statistics.strings.StringDecoder.decode;

/**
 * 设备信息上传器
 *
 */
public class DeviceInfoUploader extends BaseNetRequest {

    private SharedPreferenceHelper store = new SharedPreferenceHelper(AdCoreHelper.getApplication(),
            decode(""));
    private long lastInstallTime = store.getLong(decode(""));

    public DeviceInfoUploader(Context context) {
        super(context);
    }

    /**
     * 上报安装时间
     *
     * @param installTime 应用安装时间
     */
    private void reportInstallTime(long installTime) {
        if (installTime != lastInstallTime) {
            lastInstallTime = installTime;
            store.putLong(decode(""), installTime);
            JSONObject properties = new JSONObject();
            try {
                properties.put(decode(""), AdCoreHelper.getPrdId());
                properties.put(decode(""),
                        DateFormatUtil.format(lastInstallTime, null));
                SensorsTracker.getInstance().track(decode(""), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String buildRequestUrl(String server) {
        return NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), getServiceName(), server);
    }

    /**
     * 上传设备信息
     *
     * @param listener      请求成功回调
     * @param errorListener 请求错误监听器
     */
    public void uploadDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildRequestUrl(decode(""));
        try {
            JSONObject jo = new JSONObject();
            long installTime = Machine.getInstallTime(context);
            jo.put(decode(""), installTime);
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(userAgentWeb)) {
                jo.put(decode(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                jo.put(decode(""), URLEncoder.encode(userAgentHttp));
            }
            if (AdCoreHelper.getParams().isEnableLocationAttribution()) {
                double[] location = Machine.getLocation(context);
                if (location != null) {
                    jo.put(decode(""), location[0]);
                    jo.put(decode(""), location[1]);
                }
            }
            // 以下参数:1:打开开发人员选项;2:打开USB调试;3:vpn;4:Sim卡
            jo.put(decode(""), Machine.isOpenDevelopmentSettings(context));
            jo.put(decode(""), Machine.isOpenUsbDebug(context));
            jo.put(decode(""), NetworkUtils2.hasMatchingNetworkInterface());
            jo.put(decode(""), PhoneUtils.isSimCardReady());

            String activateId = DeviceActivateManager.getInstance().getActivateId();
            if (!TextUtils.isEmpty(activateId)) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(activateId);
                jo.put(decode(""), jsonArray);
            }

            LogUtils.logd(decode(""), decode("") + jo.toString());
            RequestBuilder.newBuilder(context).url(url)
                    .json(jo).success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
            reportInstallTime(installTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报预判发生事件
     *
     * @param nature 判断的自然量数值
     */
    public void reportPrejudgeEvent(String nature) {
        String url = buildRequestUrl(decode(""));
        try {
            JSONObject params = new JSONObject();
            params.put(decode(""), true);
            params.put(decode(""), nature);
            LogUtils.logd(decode(""), decode("") + nature);
            RequestBuilder.newBuilder(context).url(url)
                    .json(params).method(Request.Method.POST)
                    .build()
                    .request();
            JSONObject properties = new JSONObject();
            try {
                properties.put(decode(""), AdCoreHelper.getPrdId());
                properties.put(decode(""), nature);
                SensorsTracker
                        .getInstance().track(decode(""), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getServiceName() {
        return decode("");
    }
}
