package com.quavonex.hongbao.bridge;

import com.quavonex.hongbao.security.GameEngineMgr;

/**
 * Native-to-game calls that ask the game to show a toast.
 */
public class NativeBridge {

    public static void xm_jsbridge_showCustomtoast(String message, String title) {
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showCustomtoast('" + escape(message) + "','" + escape(title) + "')");
    }

    public static void xm_jsbridge_showVideoToast(String message) {
        GameEngineMgr.getInstance().sendToGame("xm_jsbridge_showVideoToast('" + escape(message) + "')");
    }

    /** The text goes inside a single-quoted script string. */
    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }
}
