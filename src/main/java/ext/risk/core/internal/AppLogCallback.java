package ext.risk.core.internal;

import android.text.TextUtils;

import com.bytedance.applog.IdObserver;
import com.obraren.scenead.ext.RiskParams;
import com.obraren.scenead.ext.SceneAdSdkExt;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;

/**
 * 火山AppLog拿到did、iid后，设置到风控管理器并上报
 */
public class AppLogCallback implements IdObserver {

    private static final String TAG = "SceneAdExt";

    private final RiskParams riskParams;

    public AppLogCallback(RiskParams riskParams) {
        this.riskParams = riskParams;
    }

    @Override
    public void onIdLoaded(String did, String iid) {
        // Without a configured app id the ids are dropped, not kept for a later attempt.
        if (riskParams == null || TextUtils.isEmpty(riskParams.getHuoShanAppId())) {
            return;
        }
        try {
            // A JSON failure is only logged, so the callback never throws it.
            SceneAdSdkExt.setShuMeiDeviceIds(riskParams.getHuoShanAppId(), did, iid);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
    }
}
