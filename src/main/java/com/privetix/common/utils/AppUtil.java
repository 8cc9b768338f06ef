/*
 * Package helpers: this app's version code and name, opening an app-store page by package name,
 * and launching one fixed installed app. Failures end in defaults or a toast rather than an
 * exception.
 */
package com.privetix.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppUtil {

    public static int getCurrentVersionNum(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package info gives version 0 and an empty version name.
        return info == null ? 0 : info.versionCode;
    }

    public static String getCurrentVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens this app's page in the app store.
     */
    public static void goAppPlay(Context context) {
        goAppPlay(context, context.getPackageName());
    }

    public static void goAppPlay(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a non-Activity context, such as the Application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到应用市场");
        }
    }

    public static void openWechat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // getLaunchIntentForPackage is null when the package isn't installed or has no launcher
        // activity.
        if (intent == null) {
            ToastUtils.showShort("未安装微信");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
