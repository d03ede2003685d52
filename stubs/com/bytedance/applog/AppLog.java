/*
 * Stand-in for the ByteDance AppLog (火山) entry com.bytedance.applog.AppLog, which is not
 * available here. init(...) starts it: the device id getDid() and install id getIid() are
 * numeric ids built from the app id, the channel, the package and the Android ID.
 * addDataObserver(...), called after init(...), tells the observer the ids on the main thread.
 * Only the members the code calls.
 */
package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AppLog {

    private static volatile String did = "";
    private static volatile String iid = "";

    public static void init(Context context, InitConfig config) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = config.appId + "|" + context.getPackageName() + "|" + androidId;
        did = numericId(seed);
        iid = numericId(seed + "|" + config.channel);
        Log.d("AppLogStandIn", "start appId=" + config.appId + " did=" + did + " iid=" + iid);
    }

    public static void addDataObserver(IdObserver observer) {
        // An observer added before init is dropped and never told, unlike AppLog, which keeps its
        // observers.
        if (!did.isEmpty()) {
            notifyLater(observer);
        }
    }

    /** Device id, empty before start. */
    public static String getDid() {
        return did;
    }

    /** Install id, empty before start. */
    public static String getIid() {
        return iid;
    }

    private static void notifyLater(IdObserver observer) {
        String d = did;
        String i = iid;
        new Handler(Looper.getMainLooper()).post(() -> observer.onIdLoaded(d, i));
    }

    private static String numericId(String seed) {
        long bits = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits();
        return String.valueOf(bits & Long.MAX_VALUE);
    }
}
