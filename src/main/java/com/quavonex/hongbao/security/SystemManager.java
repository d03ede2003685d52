/*
 * Process-wide singleton that holds a Context for starting and stopping KeepLiveService, stores a
 * keep-live flag, and splits the "pic_ad_fresh" game-config value into parts.
 */
package com.quavonex.hongbao.security;

import android.content.Context;
import android.content.Intent;

import com.quavonex.hongbao.keeplive.KeepLiveService;
import com.quavonex.hongbao.manager.AppManager;
import com.quavonex.hongbao.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemManager {

    private static SystemManager instance;
    private Context context;
    private boolean keepLiveEnabled;
    
    private SystemManager() {
        keepLiveEnabled = false;
    }

    public static SystemManager getInstance() {

        if (instance == null) {
            instance = new SystemManager();
        }
        return instance;
    }

    /**
     * Must run before release or startKeepLiveService, because both use this context.
     */
    public void init(Context context) {
        this.context = context;
        Logger.info("run step: initSystem");
    }

    public boolean isKeepLiveEnabled() {
        return keepLiveEnabled;
    }

    public void setKeepLiveEnabled(boolean keepLiveEnabled) {
        this.keepLiveEnabled = keepLiveEnabled;
    }

    public void release() {
        // Stops the service whether or not it was started through startKeepLiveService.
        context.stopService(new Intent(context, KeepLiveService.class));
    }

    public String[] getPicAdFreshConfig() {
        try {
            JSONObject gameConfig = AppManager.getInstance().getGameConfig(null);
            // Throws JSONException when the key is missing, and the method then returns null. A
            // value such as "30,60" becomes {"30","60"}.
            String result = gameConfig.getString("pic_ad_fresh");
            String[] results = result.split(",");
            // Indexes two entries, so a value with no comma throws ArrayIndexOutOfBoundsException,
            // which the catch above does not handle.
            Logger.debug("feed config:" + results[0] + "," + results[1]);
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void startKeepLiveService() {
        Intent intent = new Intent(context, KeepLiveService.class);
        context.startService(intent);

    }
}
