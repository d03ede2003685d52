package ext.risk.core.internal;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.RequestBuilder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传风控设备令牌（tokenType 1）和采集到的设备信息
 */
public class InfoUploader {

    private static final String TAG = "SceneAdExt";

    private final Application application;

    public InfoUploader(Application application) {
        this.application = application;
    }

    /**
     * 风控服务所在的主机
     */
    public String baseUrl() {
        return NetSeverUtils.getBaseHost();
    }

    /**
     * 令牌为空时不上传
     */
    public void upload() {
        // The token is written only by RiskCollector. Until collection has run, upload does
        // nothing.
        Config config = Config.getInstance();
        String token = config.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        JSONObject requestData = new JSONObject();
        try {
            // tokenType 1 marks the device token. Other token types (2, 3) are posted to the same
            // route.
            requestData.put("tokenType", 1);
            requestData.put("shuMeiToken", token);
            // appId is left out, not sent, when the core params are missing.
            if (AdCoreHelper.getParams() != null) {
                requestData.put("appId", AdCoreHelper.getParams().getShumeiAppId());
            }
            requestData.put("prdId", StatConfig.getPrdId());
            // packageName is sent only in grouped-package mode, where one product id spans several
            // packages.
            if (StatConfig.isSupportGroupPackages()) {
                requestData.put("packageName", application.getPackageName());
            }
            if (config.getDeviceInfo() != null) {
                requestData.put("deviceInfo", config.getDeviceInfo());
            }
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
            // Any JSON failure drops the whole upload rather than sending a partial body.
            return;
        }
        String url = NetSeverUtils.getUrl(baseUrl(), "publish_indicator_collect_service",
                "/api/shuMei/uploadShuMeiInfo");
        // The result is only logged. There is no retry and no callback to the caller.
        RequestBuilder.newBuilder(application).url(url).json(requestData).method(Request.Method.POST)
                .success(response -> LogUtils.logi(TAG, "上传设备令牌成功"))
                .fail(error -> LogUtils.logw(TAG, "上传设备令牌失败：" + error.getMessage()))
                .build().request();
    }
}
