package ext.risk.core.internal;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.scenead.ext.SceneAdSdkExt;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.RequestBuilder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.prefs.SharedPreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风控上报：把设备状态和风控事件发给服务器，服务器回的用户风控信息写入SceneAdExt_SP，
 * 供AdWorkerExt判断黑白名单和激励视频次数限制
 */
public class ReportHelper {

    private static final String TAG = "SceneAdExt";

    private final Context context;

    public ReportHelper(Context context) {
        // The application context is kept, so the helper never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * @param isInit             初始化时的上报，附带采集的设备信息
     * @param shuMengDeviceState 数盟设备状态JSON，没有为null
     * @param ipChanged          IP地址是否变化
     * @param gyroscopeChanged   激励视频播放期间陀螺仪是否变化，不涉及为null
     * @param hasTwinsApp        是否存在分身
     * @param rewardVideoClosed  是否是激励视频关闭时的上报
     */
    public void report(boolean isInit, String shuMengDeviceState, boolean ipChanged, Boolean gyroscopeChanged,
                       boolean hasTwinsApp, boolean rewardVideoClosed,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The ad workers read this same prefs file. This class writes the server's answer into it.
        SharedPreferenceHelper sp = new SharedPreferenceHelper(context, "SceneAdExt_SP");
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("prdId", StatConfig.getPrdId());
            if (StatConfig.isSupportGroupPackages()) {
                requestData.put("packageName", context.getPackageName());
            }
            if (AdCoreHelper.getParams() != null && !TextUtils.isEmpty(AdCoreHelper.getParams().getCdid())) {
                requestData.put("cdid", AdCoreHelper.getParams().getCdid());
            }
            requestData.put("isInit", isInit);
            if (isInit) {
                // collect(false) reuses earlier data when present, so an init report carries the
                // first collection's device info.
                RiskCollector collector = new RiskCollector(context);
                collector.collect(false);
                requestData.put("deviceInfo", Config.getInstance().getDeviceInfo());
            }
            if (!TextUtils.isEmpty(shuMengDeviceState)) {
                // The state must be a JSON object string. Malformed text throws JSONException and
                // the whole report is dropped.
                requestData.put("shuMengDeviceState", new JSONObject(shuMengDeviceState));
            }
            requestData.put("ipAddress", sp.getString("ext_ip_address"));
            requestData.put("ipChanged", ipChanged);
            // A null gyroscopeChanged leaves the key out, so "not measured" stays distinct from
            // false.
            if (gyroscopeChanged != null) {
                requestData.put("gyroscopeChanged", gyroscopeChanged);
            }
            requestData.put("hasTwinsApp", hasTwinsApp);
            requestData.put("rewardVideoClosed", rewardVideoClosed);
            // These flags are set by RewardVideoTracker and only ever become true; nothing here
            // clears them.
            requestData.put("rewardVideoPlayed", sp.getBoolean("ext_reward_video_played"));
            requestData.put("rewardVideoFinished", sp.getBoolean("ext_reward_video_finished"));
            // This is today's reward video count, stored under the date-based key.
            requestData.put("currentRewardVideoCount", sp.getInt(SceneAdSdkExt.getDateTimeKey()));
            requestData.put("sdkVersion", SceneAdSdkExt.getVersion());
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
            return;
        }
        String url = NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), "publish_indicator_collect_service",
                "/api/riskControl/report");
        LogUtils.logi(TAG, "风控上报：" + requestData);
        // On failure the earlier stored risk info stays as it was.
        RequestBuilder.newBuilder(context).url(url).json(requestData).method(Request.Method.POST)
                .success(response -> saveUserRiskInfo(sp, response))
                .fail(error -> LogUtils.logw(TAG, "风控上报失败：" + error.getMessage()))
                .build().request();
    }

    /**
     * 服务器回的用户风控信息：只更新回应里带了的字段
     */
    private void saveUserRiskInfo(SharedPreferenceHelper sp, JSONObject riskInfo) {
        if (riskInfo == null) {
            return;
        }
        // The raw answer is always stored, even when it holds none of the known fields.
        sp.putString("ext_user_risk_info", riskInfo.toString());
        // Absent keys leave the earlier stored values in place, so a partial answer cannot reset
        // the black or white flags or the cap.
        if (riskInfo.has("isBlack")) {
            sp.putBoolean("ext_black", riskInfo.optBoolean("isBlack"));
        }
        if (riskInfo.has("isWhite")) {
            sp.putBoolean("ext_white", riskInfo.optBoolean("isWhite"));
        }
        if (riskInfo.has("rewardVideoLimitCount")) {
            sp.putInt("ext_reward_video_limit_count", riskInfo.optInt("rewardVideoLimitCount"));
        }
        // A missing or non-array positions value keeps the previous list.
        JSONArray positions = riskInfo.optJSONArray("rewardVideoAdPositions");
        if (positions != null) {
            sp.putString("ext_reward_video_ad_position_array", positions.toString());
        }
        LogUtils.logi(TAG, "保存用户风控信息：" + riskInfo);
    }
}
