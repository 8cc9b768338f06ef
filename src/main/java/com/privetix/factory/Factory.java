/*
 * Entry point of the data layer: setup reads the saved login account through Account, and app
 * returns the Application singleton.
 */
package com.privetix.factory;

import com.privetix.common.common.app.Application;
import com.privetix.factory.sp.Account;

public class Factory {

    /**
     * 数据层初始化：读出保存的登录账户
     */
    public static void setup() {
        Account.load();
    }

    public static Application app() {
        return Application.getInstance();
    }
}
