/*
 * Stand-in for the CSJ ad SDK's TTAdManager: creates the loader (TTAdNative) and gives the
 * client-side token for S2S bidding, built from the slot. Only the members called.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The bidding token of a slot; null when the slot has no code id. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            return null;
        }
        // Made-up token; the SDK generates its own.
        return "csj-token-" + slot.getCodeId() + "-" + adType + (express ? "-express" : "");
    }
}
