/*
 * Key-value store over one named SharedPreferences file. getInstance keeps a single SPUtil per
 * file name, and each call resolves the preferences through the current Application. Writes use
 * apply(), which updates memory at once and writes to disk in the background. Missing keys read as
 * "", 0 or false unless a default is passed.
 */
package com.privetix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.common.common.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences of one file name.
 */
public class SPUtil {
    /**
     * One SPUtil per file name, guarded by the synchronized getInstance.
     */
    private static final Map<String, SPUtil> INSTANCES = new HashMap<>();
    private final String spName;

    private SPUtil(String spName) {
        this.spName = spName;
    }

    /** Read from the current Application each time: a new one (as in tests) gets its own store. */
    private SharedPreferences sp() {
        return Application.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * The first call for a name creates the instance, and every later call for that name returns
     * it.
     */
    public static synchronized SPUtil getInstance(String spName) {
        SPUtil spUtil = INSTANCES.get(spName);
        if (spUtil == null) {
            spUtil = new SPUtil(spName);
            INSTANCES.put(spName, spUtil);
        }
        return spUtil;
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * A missing key gives 0, so callers such as DarkModeUtil read 0 as "not set".
     */
    public int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
