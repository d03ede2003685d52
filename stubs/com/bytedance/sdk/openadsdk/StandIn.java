/*
 * Stand-in helper for the CSJ ad SDK stand-ins in this package (it has no counterpart in the SDK):
 * posts the SDK's callbacks on the main thread in order, as the SDK delivers them, and keeps the
 * last ad request so that a run or a test can see what the code asked for.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.HashMap;

public final class StandIn {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile AdSlot lastSlot;
    private static int requestCount;

    private StandIn() {
    }

    /** The slot of the last load request. */
    public static AdSlot lastSlot() {
        return lastSlot;
    }

    /** Runs the steps one after another on the main thread, each in its own message. */
    static void post(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }

    interface Failed {
        void onError(int code, String message);
    }

    /** Records a request; when it can't be served posts the error to failed and returns false. */
    static boolean accept(AdSlot slot, String kind, Failed failed) {
        lastSlot = slot;
        System.out.println("[CSJ stand-in] " + kind + " code id " + slot.getCodeId()
                + (slot.getBidAdm() != null ? " with bid" : ""));
        if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            post(() -> failed.onError(ERROR_NO_AD, "empty code id"));
            return false;
        }
        return true;
    }

    /** The extra info of an ad: the request id sits under the key the code reads it by. */
    static synchronized Map<String, Object> mediaExtraInfo(AdSlot slot) {
        Map<String, Object> info = new HashMap<>();
        info.put("", slot.getCodeId() + "-" + (++requestCount));
        return info;
    }

    static final int ERROR_NO_AD = 20001;
}
