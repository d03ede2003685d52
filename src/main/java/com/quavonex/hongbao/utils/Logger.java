package com.quavonex.hongbao.utils;

import android.util.Log;

/**
 * App log, under one tag. Debug lines are written only while debugEnabled is on (set from
 * AppConfig.json's debug flag).
 */
public class Logger {

    public static String tag = "Hongbao";
    public static boolean debugEnabled = false;

    public static void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        info(msg);
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
