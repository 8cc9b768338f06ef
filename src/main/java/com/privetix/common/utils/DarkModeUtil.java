/*
 * Stores the chosen night mode in the "dark_mode" preferences under one key and pushes it to
 * AppCompatDelegate. A stored value of 0 means nothing was chosen, because both saved constants
 * are nonzero. init applies a stored choice at start, and isDarkMode reads it or, without one, the
 * current configuration.
 */
package com.privetix.common.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Day/night mode chosen in the app, kept across starts.
 */
public class DarkModeUtil {
    private static final String KEY_MODE = "night_mode";

    /**
     * Applies the saved mode; without one the system mode is followed.
     */
    public static void init(Context context) {
        int mode = getSp().getInt(KEY_MODE);
        if (mode != 0) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    public static boolean isDarkMode(Context context) {
        int mode = getSp().getInt(KEY_MODE);
        if (mode != 0) {
            return mode == AppCompatDelegate.MODE_NIGHT_YES;
        }
        // No stored choice: the uiMode night bits of the current configuration decide.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void applyDayMode(Context context) {
        applyMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void applyNightMode(Context context) {
        applyMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    private static void applyMode(int mode) {
        // Saved before it is applied, so init and isDarkMode read the same choice later.
        getSp().put(KEY_MODE, mode);
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    private static SPUtil getSp() {
        return SPUtil.getInstance("dark_mode");
    }
}
