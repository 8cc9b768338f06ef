/*
 * Checks a system property through reflection on the hidden SystemProperties class. Any reflection
 * failure counts as not matching.
 */
package com.privetix.common.utils;

import android.text.TextUtils;

public class AppRom {

    /**
     * True on Xiaomi's MIUI, which sets the system property ro.miui.ui.version.name.
     */
    public static boolean isMiui() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            String version = (String) systemProperties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            // SystemProperties.get returns an empty string for an unset property, which gives
            // false here.
            return !TextUtils.isEmpty(version);
        } catch (Exception e) {
            return false;
        }
    }
}
