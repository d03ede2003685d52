package com.quavonex.hongbao.utils.stat;

import com.obraren.sceneadsdk.adcore.core.AdCoreHelper;
import com.quavonex.hongbao.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App statistics: each event goes with its properties to the ad SDK's event tracking.
 */
public class StatReporter {

    public static void report(String event, String key, String value) {
        report(event, properties(key, value));
    }

    public static void reportWithValue(String event, String key, String value, String key2, String value2) {
        JSONObject properties = properties(key, value);
        try {
            properties.put(key2, value2);
        } catch (JSONException e) {
            Logger.error("StatReporter: " + e.getMessage());
        }
        report(event, properties);
    }

    public static void reportProgress(String event, String key, String value) {
        report(event, key, value);
    }

    public static void reportEvent(String event, JSONObject properties) {
        report(event, properties);
    }

    public static void report(String event, JSONObject properties) {
        Logger.debug("StatReporter: " + event + " " + properties);
        AdCoreHelper.trackEvent(event, properties);
    }

    private static JSONObject properties(String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            Logger.error("StatReporter: " + e.getMessage());
        }
        return properties;
    }
}
