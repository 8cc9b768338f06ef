package com.privetix.factory.mvp.login;

import com.privetix.common.factory.presenter.BaseContract;

/**
 * Defines the login screen's contract. The presenter offers account login, an SMS code request and
 * SMS login, and it calls LoginSuccess on the view once login completes.
 */
public interface LoginContract {
    interface View extends BaseContract.View<LoginContract.Presenter> {
        void LoginSuccess();
    }

    interface Presenter extends BaseContract.Presenter {
        //账号密码登录
        void loginAccount(String account, String password);

        //获取登录验证码
        void getVerifyCode(String phone);

        //验证码登录
        void loginSMS(String phone, String code);
    }
}
