/*
 * Thin wrappers over android.util.Log for info and error levels, plus a fixed-tag shortcut.
 */
package com.privetix.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void logI(String tag, String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.i(tag, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        logI(TAG, msg);
    }
}
