/*
 * Builds toasts, wrapping their internal Handler through ToastCompat only on API 25. showToast
 * reuses one shared Toast for every message and runs on the main thread, directly when already
 * there. Rapid calls therefore replace the text of the same toast instead of queuing new ones.
 */
package com.obraren.sceneadsdk.base.utils.toast;

import com.obraren.sceneadsdk.base.utils.thread.HandlerUtils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.injectHandler(toast);
        }
        return toast;
    }

    /**
     * 显示toast
     *
     */
    public static void showToast(final Context context, final String message) {

        HandlerUtils.postToMainIfNeeded(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    synchronized (ToastUtils.class) {
                        if (toast == null) {
                            // The application context keeps the long-lived static toast from
                            // holding the caller's context. The empty initial text is replaced
                            // just below.
                            toast = makeToast(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                        }
                    }
                }

                toast.setText(message);
                toast.show();
            }
        }, false);

    }
}
