/*
 * Stand-in for the CSJ ad SDK's feed ad: a native ad (see TTNativeAd).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }
}
