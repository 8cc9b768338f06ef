/*
 * Opens the system dialer with a number filled in, through the app-wide Application.
 */
package com.privetix.common.utils;

import android.content.Intent;
import android.net.Uri;

import com.privetix.common.common.app.Application;

public class PhoneUtils {

    /**
     * Opens the dialer with the number filled in.
     */
    public static void dial(String phoneNumber) {
        // ACTION_DIAL only fills in the number; the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK is needed because the activity is started from the Application context, not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Application.getInstance().startActivity(intent);
    }
}
