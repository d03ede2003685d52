/*
 * Part of the Baidu ad SDK stand-in (not the vendor's code): what its ad classes share. Answers go
 * to the main thread; every ad the stand-in serves carries the same price level; the bidding
 * results the code reports are logged (tag BaiduAds), as the real SDK would send them to its
 * server.
 */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

final class BaiduAds {

    static final String TAG = "BaiduAds";
    /** The price level (fen) of the stand-in's ads. */
    static final String ECPM_LEVEL = "1200";
    /** The error code for a request the stand-in can't serve. */
    static final int ERROR_NO_AD = 3040;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BaiduAds() {
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Whether a request for this ad place can be served: it needs an ad place id. */
    static boolean canServe(String adPlaceId) {
        boolean ok = !TextUtils.isEmpty(adPlaceId);
        Log.i(TAG, "load " + adPlaceId + (ok ? ": ad" : ": no ad"));
        return ok;
    }

    static void biddingSuccess(String adPlaceId, String price) {
        Log.i(TAG, "bidding success " + adPlaceId + " " + price);
    }

    static void biddingFail(String adPlaceId, String reason) {
        Log.i(TAG, "bidding fail " + adPlaceId + " " + reason);
    }
}
