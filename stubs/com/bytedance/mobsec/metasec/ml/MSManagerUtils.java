/*
 * Stand-in for the ByteDance MetaSec entry com.bytedance.mobsec.metasec.ml.MSManagerUtils, which
 * is not available here: init makes one manager per app id, get returns it (null before init).
 * Only the members the code calls.
 */
package com.bytedance.mobsec.metasec.ml;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MSManagerUtils {

    private static final Map<String, MSManager> MANAGERS = new ConcurrentHashMap<>();

    public static void init(Context context, MSConfig config) {
        MANAGERS.put(config.appId, new MSManager(config));
    }

    public static MSManager get(String appId) {
        return MANAGERS.get(appId);
    }
}
