package com.quavonex.hongbao.def;

import android.text.TextUtils;

/**
 * Channel codes: the devices always treated as organic users, and the marketing platform code.
 */
public class ChannelCodeDef {

    /** Device ids that are always treated as organic (nature channel) users. */
    public static final String[] BLOCK_DEVICEID = {};

    /** Code of the user's marketing platform as device activation gives it; -1 when it has none. */
    public static int getUserChannelStation(String marketingPlatform) {
        if (TextUtils.isEmpty(marketingPlatform) || !TextUtils.isDigitsOnly(marketingPlatform)) {
            return -1;
        }
        return Integer.parseInt(marketingPlatform);
    }
}
