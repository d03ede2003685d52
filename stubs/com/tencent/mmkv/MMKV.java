/*
 * Small replacement for Tencent MMKV (com.tencent.mmkv.MMKV): its native library can't load on
 * the JVM, so each MMKV id is kept in a SharedPreferences file of its own. Only the members the
 * app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class MMKV {

    /** Keeps the MMKV files apart from the app's own SharedPreferences files. */
    private static final String FILE_PREFIX = "mmkv_";

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The store of one id. MMKV is not handed a Context here, so the application is taken from
     * utilcode's Utils.getApp().
     */
    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(Utils.getApp().getSharedPreferences(FILE_PREFIX + mmapID, Context.MODE_PRIVATE));
    }

    /** Writes synchronously, as MMKV has the value in its file when encode returns. */
    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
