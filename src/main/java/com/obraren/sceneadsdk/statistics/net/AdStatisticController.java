package com.obraren.sceneadsdk.statistics.net;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.common.parcel.KeyedStringPair;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理广告数据统计上报
 */
public class AdStatisticController {

    private Context context;
    private AdStatisticRequest request;

    private static volatile AdStatisticController instance;


    private AdStatisticController(Context context) {
        this.context = context.getApplicationContext();
        this.request = new AdStatisticRequest(context.getApplicationContext());
    }

    private static void logError(VolleyError error) {
        LogUtils.loge(null, StringDecoder.decode("") + error.getMessage());
    }

    private void logEvent(String adType, String adCode, String adId, int adPosition, int statusType,
                          KeyedStringPair tab, Map<String, Object> extMap) {
        buildEvent(adType, adCode, adId, adPosition, statusType, tab, extMap, null);
    }

    private void buildEvent(String adType, String adCode, String adId, int adPosition, int statusType,
                            KeyedStringPair tab, Map<String, Object> extMap, Map<String, Object> commonExtMap) {
        JSONObject commonObject = new JSONObject();

        int adTypeInt;
        try {
            adTypeInt = Integer.parseInt(adType);
        } catch (Exception e) {
            adTypeInt = -1;
        }

        try {
            commonObject.put(StringDecoder.decode(""), adTypeInt);
            commonObject.put(StringDecoder.decode(""), adCode);
            commonObject.put(StringDecoder.decode(""), statusType);
            commonObject.put(StringDecoder.decode(""), adId);
            commonObject.put(StringDecoder.decode(""), adPosition > 0 ? String.valueOf(adPosition) : "");
            commonObject.put(StringDecoder.decode(""), TextUtils.equals(adCode, StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""));
            if (tab != null) {
                commonObject.put(StringDecoder.decode(""), tab.getFirst());
                commonObject.put(StringDecoder.decode(""), tab.getSecond());
            }
            if (extMap != null) {
                for (Map.Entry<String, Object> entry : extMap.entrySet()) {
                    commonObject.put(entry.getKey(), entry.getValue());
                }
            }
            if (commonExtMap == null) {
                commonExtMap = new HashMap<>();
            }
            commonExtMap.put(StringDecoder.decode(""),
                    ServiceManager.getService(ISdkConfigService.class).getCity());

            JSONObject extJson = new JSONObject(commonExtMap);
            commonObject.put(StringDecoder.decode(""), extJson);

            ISdkConfigService sdkConfigService = ServiceManager.getService(ISdkConfigService.class);
            int adShowTimes = sdkConfigService.getAdShowTimes(context);
            if (adShowTimes > 0) {
                commonObject.put(StringDecoder.decode(""), adShowTimes);
            }

            int adClickTimes = sdkConfigService.getAdClickTimes(context);
            if (adClickTimes > 0) {
                commonObject.put(StringDecoder.decode(""), adClickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        upload(commonObject, statusType);
    }

    private static void logDebug(JSONObject response) {
        LogUtils.logd(null, StringDecoder.decode(""));
    }

    private void upload(@NonNull JSONObject commonObject, int status) {
        String eventName;
        switch (status) {
            case 0:
                eventName = StringDecoder.decode("");
                break;
            case 1:
                eventName = StringDecoder.decode("");
                break;
            case 3:
                eventName = StringDecoder.decode("");
                break;
            case 4:
                eventName = StringDecoder.decode("");
                break;
            case 5:
                eventName = StringDecoder.decode("");
                break;
            default:
                eventName = "";
                break;
        }

        if (TextUtils.isEmpty(eventName)) return;

        JSONObject extJSON = commonObject.optJSONObject(StringDecoder.decode(""));

        if (extJSON != null) {
            commonObject.remove(StringDecoder.decode(""));
            try {
                for (Iterator<String> it = extJSON.keys(); it.hasNext(); ) {
                    String key = it.next();
                    commonObject.put(key, extJSON.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ThirdPartyFactory.getStatistics().execUpload(context, eventName, commonObject);
    }

    public static AdStatisticController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatisticController.class) {
                if (instance == null) {
                    instance = new AdStatisticController(context);
                }
            }
        }
        return instance;
    }

    public void adClicked(KeyedStringPair tab, String adPrdId, String adCode, int adPosition, Map<String, Object> extMap) {
        logEvent(tab.getKeyAlias(), adPrdId, adCode, adPosition, 1, tab, extMap);
    }

    public void adDownload(String adType, String adCode, String adId, int adPosition, Map<String, Object> extMap) {
        logEvent(adType, adCode, adId, adPosition, 4, null, extMap);
    }

    public void adErrorStat(int errorType, String msg, String title, String pkg, String version) {
        request.sendRequest(errorType, msg, title, pkg, version, AdStatisticController::logDebug, AdStatisticController::logError);
    }

    public void adInstall(String adType, String adCode, String adId, int adPosition, Map<String, Object> extMap) {
        logEvent(adType, adCode, adId, adPosition, 2, null, extMap);
    }

    public void adPreDownload(String adCode, String adId, int adPosition, Map<String, Object> extMap) {
        logEvent(adCode, StringDecoder.decode(""), adId, adPosition, 5, null, extMap);
    }

    public void adShowed(KeyedStringPair tab, String adPrdId, String adCode, int adPosition, Map<String, Object> extMap) {
        logEvent(tab.getKeyAlias(), adPrdId, adCode, adPosition, 0, tab, extMap);
    }

    public void adVideo(String adType, String adCode, String adId, int adPosition, Map<String, Object> extMap) {
        logEvent(adType, adCode, adId, adPosition, 3, null, extMap);
    }

    public void adClicked(KeyedStringPair tab, String adPrdId, String adCode, int adPosition, Map<String, Object> extMap, Map<String, Object> commonExtMap) {
        buildEvent(tab.getKeyAlias(), adPrdId, adCode, adPosition, 1, tab, extMap, commonExtMap);
    }

    public void adShowed(KeyedStringPair tab, String adPrdId, String adCode, int adPosition, Map<String, Object> extMap, Map<String, Object> commonExtMap) {
        buildEvent(tab.getKeyAlias(), adPrdId, adCode, adPosition, 0, tab, extMap, commonExtMap);
    }
}
