/*
 * Short and long toasts through the Application instance, so no Context is passed.
 * Application.onCreate must have run first, and the calls belong on the main thread.
 */
package com.privetix.common.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.privetix.common.common.app.Application;

public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(Application.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(@StringRes int resId) {
        Toast.makeText(Application.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(Application.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
