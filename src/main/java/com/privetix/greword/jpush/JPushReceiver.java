/*
 * Handles JPush custom-message and notification broadcasts. It reads the title and body from the
 * extras that match the action, and drops the push if no one is logged in or the body is empty. It
 * logs the type from the JSON extras, then stores a MessagePushTable row for the current uid and
 * sets the message notice flag.
 */
package com.privetix.greword.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.privetix.common.utils.LogUtil;
import com.privetix.factory.sp.Account;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.greendao.data.MessagePushTable;
import com.privetix.greword.greendao.manager.DaoManager;

import cn.jpush.android.api.JPushInterface;

/**
 * Keeps each push in the logged-in user's inbox and turns on the home message notice.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isMessage = JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction());
        // Every other JPush action is ignored, for example registration or notification opened.
        if (!isMessage && !JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            return;
        }
        // Custom messages carry EXTRA_TITLE and EXTRA_MESSAGE; notifications carry
        // EXTRA_NOTIFICATION_TITLE and EXTRA_ALERT.
        String title = intent.getStringExtra(isMessage ? JPushInterface.EXTRA_TITLE : JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = intent.getStringExtra(isMessage ? JPushInterface.EXTRA_MESSAGE : JPushInterface.EXTRA_ALERT);
        if (!Account.isLogin() || TextUtils.isEmpty(content)) {
            return;
        }
        // The parsed extras are used only for logging. A parse failure is caught so the push is
        // still stored, and null extras give a null result, which logs type 0.
        try {
            JPushData data = new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), JPushData.class);
            LogUtil.logI("JPush", "type " + (data == null ? 0 : data.getType()));
        } catch (RuntimeException e) {
            LogUtil.logE("JPush", "extras: " + e.getMessage());
        }
        // A null id lets the autoincrement key assign one. The insert runs synchronously inside
        // onReceive.
        DaoManager.getInstance(context).getDaoSession(context).getMessagePushTableDao()
                .insert(new MessagePushTable(null, Account.getUid(), title, content, System.currentTimeMillis()));
        IdentSPUtil.INSTANCE.setShowMessageNotice(true);
    }
}
