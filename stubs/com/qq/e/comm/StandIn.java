/*
 * Stand-in helper for the GDT ad SDK stand-ins (it has no counterpart in the SDK): posts the SDK's
 * callbacks on the main thread in order, derives an ad's price from its request, and keeps the ad
 * requests and the bidding notices the SDK was given, so that a run or a test can see them.
 */
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class StandIn {

    /** Error code for a request that can't be served */
    public static final int ERROR_NO_AD = 5004;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static final List<String> NOTICES = new CopyOnWriteArrayList<>();

    private StandIn() {
    }

    /** Each ad request as "posId" or "posId token". */
    public static List<String> requests() {
        return REQUESTS;
    }

    /** Each bidding notice as "posId win price" or "posId loss price reason adnId". */
    public static List<String> notices() {
        return NOTICES;
    }

    /** Runs the steps one after another on the main thread, each in its own message. */
    public static void post(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }

    /** Records a request; when it can't be served posts the error to noAd and returns false. */
    public static boolean accept(String posId, String token, String kind, Consumer<AdError> noAd) {
        String request = token == null || token.isEmpty() ? posId : posId + " " + token;
        REQUESTS.add(request);
        System.out.println("[GDT stand-in] " + kind + " " + request);
        if (posId == null || posId.isEmpty()) {
            AdError error = new AdError(ERROR_NO_AD, "empty posId");
            post(() -> noAd.accept(error));
            return false;
        }
        return true;
    }

    /**
     * The eCPM of an ad in fen: a posId ending in "-" and digits states it (e.g. "gdt-native-1500"),
     * else the ad has no price (-1).
     */
    public static int ecpm(String posId) {
        int dash = posId.lastIndexOf('-');
        String tail = dash >= 0 ? posId.substring(dash + 1) : "";
        return !tail.isEmpty() && tail.matches("\\d+") ? Integer.parseInt(tail) : -1;
    }

    /** The price level of an ad: its price in yuan, or null without a price. */
    public static String ecpmLevel(String posId) {
        int ecpm = ecpm(posId);
        return ecpm < 0 ? null : String.valueOf(ecpm / 100.0);
    }

    public static void winNotice(String posId, int price) {
        NOTICES.add(posId + " win " + price);
    }

    public static void lossNotice(String posId, int price, int reason, String adnId) {
        NOTICES.add(posId + " loss " + price + " " + reason + " " + adnId);
    }
}
