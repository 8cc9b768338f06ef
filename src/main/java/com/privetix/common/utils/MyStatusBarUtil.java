/*
 * Reads the status bar height from the framework's status_bar_height dimension.
 */
package com.privetix.common.utils;

import android.content.Context;

public class MyStatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, and the height is then 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
