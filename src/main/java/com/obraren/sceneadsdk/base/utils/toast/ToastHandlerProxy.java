/*
 * Handler that forwards each message to a wrapped Handler's handleMessage and prints any Exception
 * instead of letting it propagate.
 */
package com.obraren.sceneadsdk.base.utils.toast;

import android.os.Handler;
import android.os.Message;

public class ToastHandlerProxy extends Handler {

    private Handler target;

    /**
     * The no-argument super constructor binds this proxy to the looper of the thread that creates
     * it.
     */
    public ToastHandlerProxy(Handler target) {
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            target.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
