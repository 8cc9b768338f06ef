/*
 * Application subclass whose init runs the parent setup, then the shared factory setup, multidex
 * support and dark-mode handling; intiBaseSetting is not called from init and separately starts
 * speech recognition, push messaging and Mob SDK policy consent.
 */
package com.privetix.greword;

import android.text.TextUtils;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.privetix.common.common.app.Application;
import com.privetix.common.utils.DarkModeUtil;
import com.privetix.factory.Factory;
import com.privetix.factory.sp.Account;
import com.mob.MobSDK;

public class LgwApplication extends Application {

    @Override
    protected void init() {
        super.init();
        Factory.setup();
        MultiDex.install(this);
        DarkModeUtil.init(this);
    }

    public void intiBaseSetting() {
        // 语音识别
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");

        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The push alias is set only when a uid is stored, as "lgw" followed by that uid, with 100
        // as the sequence number.
        if (!TextUtils.isEmpty(Account.getUid())) {
            //极光推送 设置别名（lgw+uid）
            JPushInterface.setAlias(this, 100, "lgw" + Account.getUid());
        }
        MobSDK.submitPolicyGrantResult(true, null);
    }
}
