/*
 * Stand-in for the ByteDance AppLog (火山) entry com.bytedance.applog.a_2 (an obfuscated name),
 * which is not available here. q(...) starts it: the device id f() and install id k() are
 * numeric ids built from the app id, the channel, the package and the Android ID. a(...), called
 * after q(...), tells the observer the ids on the main thread. Only the members the code calls.
 */
package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class a_2 {

    private static volatile String did = "";
    private static volatile String iid = "";

    public static void q(Context context, m config) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = config.appId + "|" + context.getPackageName() + "|" + androidId;
        did = numericId(seed);
        iid = numericId(seed + "|" + config.channel);
        Log.d("AppLogStandIn", "start appId=" + config.appId + " did=" + did + " iid=" + iid);
    }

    public static void a(IdObserver observer) {
        if (!did.isEmpty()) {
            notifyLater(observer);
        }
    }

    /** Device id, empty before start. */
    public static String f() {
        return did;
    }

    /** Install id, empty before start. */
    public static String k() {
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
