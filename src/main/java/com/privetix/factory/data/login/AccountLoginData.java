/*
 * Login reply carrying the session token, the account's linked chat id and a new-user flag; none
 * of the fields has a setter.
 */
package com.privetix.factory.data.login;

public class AccountLoginData {
    /**
     * 微信号
     */
    private String chat;
    private String token;
    /**
     * 1 新注册用户
     */
    private int type;

    public String getChat() {
        return chat;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }
}
