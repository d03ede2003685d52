/*
 * Uses reflection to reach a field of Toast, and through it a Handler held by that field's type.
 * It swaps that Handler for a ToastHandlerProxy that prints exceptions thrown while messages are
 * handled. The field lookups run once in the static initializer; if they fail, the fields stay
 * null and injectHandler's own failure is printed.
 */
package com.obraren.sceneadsdk.base.utils.toast;

import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Android 7.1兼容，替换Toast内部的Handler，捕获消息处理中的异常
 *
 */
public class ToastCompat extends Toast {

    private static Field handlerOwnerField;
    private static Field handlerField;

    static {
        try {
            handlerOwnerField = Toast.class.getDeclaredField(StringDecoder.decode("QGV4"));
            handlerOwnerField.setAccessible(true);
            // The second field is looked up on the declared type of the first field, so both
            // lookups must succeed in order.
            handlerField = handlerOwnerField.getType().getDeclaredField(StringDecoder.decode("QHlXWFFfU0A="));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public static void injectHandler(Toast toast) {
        try {
            Object handlerOwner = handlerOwnerField.get(toast);
            Handler preHandle = (Handler) handlerField.get(handlerOwner);
            // Hook Handler callback
            handlerField.set(handlerOwner, new ToastHandlerProxy(preHandle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes no context to Toast and is protected, so only subclasses can construct it.
     */
    protected ToastCompat() {
        super(null);
    }
}
