package ext.risk.core.internal;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.obraren.scenead.ext.WCUtils;
import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集设备风控信息，存入Config；设备令牌是设备标识字段的SHA-256摘要，同一台设备上的同一个App得到同一个令牌
 */
public class RiskCollector {

    private static final String TAG = "SceneAdExt";

    private final Context context;

    public RiskCollector(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @param refresh true时重新采集；false时已采集过就不再采集
     */
    public void collect(boolean refresh) {
        Config config = Config.getInstance();
        // With refresh false and data already present, the token and info stay those of the first
        // collection.
        if (!refresh && config.getDeviceInfo() != null) {
            return;
        }
        JSONObject info = new JSONObject();
        try {
            // ANDROID_ID may be null. In that case the key is dropped from info, and "null" goes
            // into the token string.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            info.put("androidId", androidId);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("fingerprint", Build.FINGERPRINT);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("packageName", context.getPackageName());
            String cdid = AdCoreHelper.getParams() != null ? AdCoreHelper.getParams().getCdid() : null;
            if (!TextUtils.isEmpty(cdid)) {
                info.put("cdid", cdid);
            }
            // Detection results are snapshots taken at collect time. Later changes need refresh
            // true.
            info.put("root", WCUtils.INSTANCE.isRoot());
            info.put("emulator", WCUtils.INSTANCE.isPhoneEmulator(context));
            info.put("vpn", WCUtils.INSTANCE.isVpnConnected(context));
            info.put("usbDebug", WCUtils.INSTANCE.isUSBDebugSetting(context));
            info.put("usbCharged", WCUtils.INSTANCE.isUSBCharged(context));
            info.put("simReady", WCUtils.INSTANCE.isSimCardReady());
            info.put("accessibility", WCUtils.INSTANCE.isAccessibilityEnabled(context));

            // The token is the SHA-256 of androidId|brand|model|fingerprint|package as 64
            // lowercase hex chars. Changing these fields or their order changes every device's
            // token.
            config.setToken(EncryptUtils.encryptSHA256ToString(androidId + "|" + Build.BRAND + "|" + Build.MODEL + "|"
                    + Build.FINGERPRINT + "|" + context.getPackageName()).toLowerCase());
            // Both values are set only after every put has succeeded. A JSON failure leaves the
            // previous token and info in place.
            config.setDeviceInfo(info);
            LogUtils.logi(TAG, "采集设备风控信息：" + info);
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
        }
    }
}
