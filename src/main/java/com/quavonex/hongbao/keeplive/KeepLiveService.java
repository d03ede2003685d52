package com.quavonex.hongbao.keeplive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quavonex.hongbao.utils.Logger;

/**
 * Started while the game is in the background (SystemManager.startKeepLiveService) and stopped on
 * its return: a running started service keeps the process's priority up, and the system restarts
 * it if it has to kill it.
 */
public class KeepLiveService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("KeepLiveService: started");
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.info("KeepLiveService: stopped");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
