/*
 * Stand-in for the ShuMeng (数盟) device-id SDK entry cn.shuzilm.core.Main, which is not available
 * here. getQueryID answers through its listener, on a thread of its own as the SDK does, with a
 * device id built from the app key given to init, the package and the Android ID; before init, or
 * with an empty key, it answers an empty id. Only the members the code calls.
 */
package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Main {

    private static final String TAG = "ShuMengStandIn";

    /** Receives the queried device id. */
    public interface Listener {
        void handler(String id);
    }

    private static volatile String appKey;

    public static void init(Context context, String key) {
        appKey = key;
        Log.d(TAG, "init appKey=" + key);
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        String key = appKey;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = TextUtils.isEmpty(key) ? ""
                : "D" + UUID.nameUUIDFromBytes((key + "|" + context.getPackageName() + "|" + androidId)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
        Log.d(TAG, "getQueryID channel=" + channel + " type=" + type + " -> " + id);
        new Thread(() -> listener.handler(id), "shumeng-query").start();
    }
}
