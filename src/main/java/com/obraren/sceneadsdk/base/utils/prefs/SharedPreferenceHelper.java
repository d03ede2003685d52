/*
 * Thin wrapper over one private SharedPreferences file picked by name at construction. Typed
 * getters fall back to false, 0, 0L or the empty string when a key is missing. Every write opens
 * its own editor and commits it synchronously.
 */
package com.obraren.sceneadsdk.base.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {

    private SharedPreferences prefs;

    public SharedPreferenceHelper(Context context, String sharedPreferencesName) {
        // MODE_PRIVATE keeps the file readable only by this app; the same name always maps to the
        // same file.
        prefs = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * Lets the caller choose the fallback, for keys whose absent state should read as true.
     */
    public boolean getBooleanOrDefault(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putBoolean(String key, boolean val) {
        // commit writes to storage before returning, so writes block the calling thread; the put
        // methods ignore its result.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, val);
        edit.commit();
    }

    public void putInt(String key, int val) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, val);
        edit.commit();
    }

    public void putLong(String key, long val) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, val);
        edit.commit();
    }

    public void putString(String key, String val) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, val);
        edit.commit();
    }

    /**
     * Unlike the puts, remove returns commit's result, which is false when the write to storage
     * failed.
     */
    public boolean remove(String key) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        return edit.commit();
    }
}
