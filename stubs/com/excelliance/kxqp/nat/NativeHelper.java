/*
 * Stand-in for the native hook com.excelliance.kxqp.nat.NativeHelper, whose native library can't
 * load on the JVM. It hooks nothing.
 */
package com.excelliance.kxqp.nat;

import android.content.Context;
import android.util.Log;

public class NativeHelper {

    public static void onAttachBaseContext(Context base) {
        Log.d("NativeHelper", "onAttachBaseContext (stand-in: no native hook)");
    }
}
