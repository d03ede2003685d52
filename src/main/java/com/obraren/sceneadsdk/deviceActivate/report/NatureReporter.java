package com.obraren.sceneadsdk.deviceActivate.report;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.RequestBuilder;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.network.NetworkUtils2;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.obraren.sceneadsdk.statistics.strings.StringDecoder.decode;

/**
 * 设备信息上传器
 *
 */
public class NatureReporter extends BaseNetRequest {

    public NatureReporter(Context context) {
        super(context);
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
    public void uploadNatureInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildRequestUrl(decode(""));
        try {
            JSONObject jo = new JSONObject();
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(userAgentWeb)) {
                jo.put(decode(""), URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                jo.put(decode(""), URLEncoder.encode(userAgentHttp));
            }
            final long installTime = Machine.getInstallTime(context);
            jo.put(decode(""), installTime);

            jo.put(decode(""), Machine.isOpenDevelopmentSettings(context));
            jo.put(decode(""), Machine.isOpenUsbDebug(context));
            jo.put(decode(""), NetworkUtils2.hasMatchingNetworkInterface());
            if (!PrivacyAgreementUtils.PrivacyState.isSimStateRestricted()) {
                jo.put(decode(""), PhoneUtils.isSimCardReady());
            }
            if (!PrivacyAgreementUtils.PrivacyState.isActivateIdRestricted()) {
                String activateId = DeviceActivateManager.getInstance().getActivateId();
                if (!TextUtils.isEmpty(activateId)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(activateId);
                    jo.put(decode(""), jsonArray);
                }
            }
            LogUtils.logd(decode(""), decode("") + jo.toString());
            RequestBuilder.newBuilder(context).url(url)
                    .json(jo).success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitStatus(int ret, String msg) {
        String url = buildRequestUrl(decode(""));
        try {
            JSONObject jo = new JSONObject();
            jo.put(decode(""), ret);
            jo.put(decode(""), msg);
            requestBuilder().url(url)
                    .json(jo)
                    .success(response -> {
                        LogUtils.logd(decode(""), decode("") + ret + decode("") + msg + decode(""));
                    })
                    .fail(error -> {
                        LogUtils.logd(decode(""), decode("") + error.getMessage());
                    }).method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getServiceName() {
        return decode("");
    }
}
