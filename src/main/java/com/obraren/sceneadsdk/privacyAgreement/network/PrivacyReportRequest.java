package com.obraren.sceneadsdk.privacyAgreement.network;

import android.text.TextUtils;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * <p> 上报用户隐私授权同意的网络请求 </p>
 *
 */
public class PrivacyReportRequest extends BaseNetRequest {

    protected PrivacyReportRequest() {
        super(AdCoreHelper.getContext());
    }

    public static PrivacyReportRequest getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 上报模块的分类
     */
    public void uploadCategory(String categoryIn, String categoryOut, String content) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), categoryIn);
            if (!TextUtils.isEmpty(categoryOut)) {
                jsonObject.put(StringDecoder.decode(""), categoryOut);
            }
            jsonObject.put(StringDecoder.decode(""), content);
            requestBuilder().url(url).json(jsonObject)
                    .success(response -> LogUtils.logd(StringDecoder.decode(""),
                            StringDecoder.decode("")))
                    .fail(error -> {
                        String msg = StringDecoder.decode("")
                                + error.getMessage();
                        LogUtils.logd(StringDecoder.decode(""), msg);
                    })
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getUrl(String postfix) {
       return NetSeverUtils.buildUrl(NetSeverUtils.getHostCommerceNew(), getServiceName(), postfix);
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode("");
    }

    private static class InstanceHolder {
        private static final PrivacyReportRequest INSTANCE = new PrivacyReportRequest();
    }
}
