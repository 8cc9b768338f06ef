package com.privetix.greword.ui.person.permission;

import android.content.Context;

public class PermissionUtil {

    /**
     * Whether the app may post notifications (same check as the system permission list).
     */
    public static boolean isNotificationEnabled(Context context) {
        return SystemPermissionActivity.isNotificationEnabled(context);
    }
}
