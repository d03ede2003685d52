package com.quavonex.hongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.quavonex.hongbao.QuavonexApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * App helpers: the persistent key-value store, request signing, stream reading, toasts, placing a
 * view where the game asks and the device IP.
 */
public class NetworkUtils2 {

    private static final String PREFS_NAME = "hongbao";
    /** positionView: the offset y is measured from the top edge, or from the bottom edge. */
    private static final int POSITION_BOTTOM = 1;

    private static SharedPreferences prefs() {
        return QuavonexApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String streamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** MD5 of the text as hex (upper case). */
    public static String digest(String text) {
        return EncryptUtils.encryptMD5ToString(text);
    }

    /** HMAC-SHA256 of the data under the secret, as hex. */
    public static String sign(String secret, String data) {
        return EncryptUtils.encryptHmacSHA256ToString(data, secret);
    }

    public static void showToast(String msg) {
        ToastUtils.showToast(QuavonexApplication.instance, msg);
    }

    /**
     * Places the view at x pixels from the left and y pixels from the top edge, or from the
     * bottom edge when position is 1.
     */
    public static void positionView(ViewGroup view, int position, float x, float y) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.gravity = Gravity.START | (position == POSITION_BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
        lp.leftMargin = (int) x;
        lp.topMargin = position == POSITION_BOTTOM ? 0 : (int) y;
        lp.bottomMargin = position == POSITION_BOTTOM ? (int) y : 0;
        view.setLayoutParams(lp);
    }

    /** The device's IPv4 address on its active network. */
    public static String getIpAddress(Context context) {
        return NetworkUtils.getIPAddress(true);
    }
}
