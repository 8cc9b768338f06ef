/*
 * Keeps the saved credentials and the current user in static fields, backed by one
 * SharedPreferences file named after the class. load fills the fields, and every setter changes a
 * field and then calls save, which rewrites all three keys. Login state depends only on whether
 * the user has a uid.
 */
package com.privetix.factory.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.privetix.factory.Factory;
import com.privetix.factory.data.login.User;

/**
 * 保存的登录信息：登录账号密码（用于登录页回填）和当前用户
 */
public class Account {
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";
    private static final String KEY_USER = "KEY_USER";

    private static String account;
    private static String password;
    private static User user;

    private static SharedPreferences getSp() {
        return Factory.app().getSharedPreferences(Account.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * 从本地读出保存的信息，Factory.setup() 时调用
     */
    public static void load() {
        SharedPreferences sp = getSp();
        account = sp.getString(KEY_ACCOUNT, "");
        password = sp.getString(KEY_PASSWORD, "");
        // With no stored user the string is null, so Gson returns null and the user stays logged
        // out.
        user = new Gson().fromJson(sp.getString(KEY_USER, null), User.class);
    }

    private static void save() {
        // apply writes asynchronously, so the in-memory fields are what later reads rely on.
        getSp().edit()
                .putString(KEY_ACCOUNT, account)
                .putString(KEY_PASSWORD, password)
                .putString(KEY_USER, user == null ? null : new Gson().toJson(user))
                .apply();
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUid());
    }

    public static String getUid() {
        // Never null: a missing user or uid gives an empty string, which isLogin reads as logged
        // out.
        return user == null || user.getUid() == null ? "" : user.getUid();
    }

    public static User getUser() {
        return user;
    }

    public static void login(User u) {
        user = u;
        save();
    }

    public static void login(String acc, String pass) {
        account = acc;
        password = pass;
        save();
    }

    public static String getAccount() {
        return account;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String pass) {
        password = pass;
        save();
    }

    public static void setPhone(String phone) {
        // These setters edit the current user in place, so a user must be logged in or loaded
        // first.
        user.setPhone(phone);
        save();
    }

    public static void setEmail(String email) {
        user.setEmail(email);
        save();
    }

    public static void setNickName(String nickName) {
        user.setNickname(nickName);
        save();
    }

    public static void setPhoto(String image) {
        user.setImage(image);
        save();
    }

    /**
     * 退出登录：清除当前用户和会话，保留账号密码用于回填
     */
    public static void setLogout() {
        user = null;
        save();
        IdentSPUtil.INSTANCE.saveCookie("");
        IdentSPUtil.INSTANCE.saveToken("");
    }
}
