/*
 * Stand-in for the TongDun (同盾) device-fingerprint SDK entry cn.tongdun.android.shell.FMAgent,
 * which is not available here. initWithCallback answers, on a thread of its own, with a blackBox
 * token built from the environment, the package and the Android ID. Only the members the code
 * calls.
 */
package cn.tongdun.android.shell;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public class FMAgent {

    public static final String ENV_PRODUCTION = "production";

    /** Receives the device blackBox token. */
    public interface Callback {
        void onEvent(String blackBox);
    }

    public static void initWithCallback(Context context, String env, Callback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String blackBox = Base64.encodeToString((env + "|" + context.getPackageName() + "|" + androidId)
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        Log.d("TongDunStandIn", "initWithCallback env=" + env + " -> " + blackBox);
        new Thread(() -> callback.onEvent(blackBox), "tongdun-init").start();
    }
}
