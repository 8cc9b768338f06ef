package com.privetix.factory.mvp.login;

import com.privetix.common.factory.presenter.BaseContract;

/**
 * Defines the registration screen's contract. It covers requesting a phone or email code,
 * registering by email with a password or by phone with only a code, and the success callback.
 */
public interface RegisterContract {
    interface View extends BaseContract.View<RegisterContract.Presenter> {
        void registerSuccess();
    }

    interface Presenter extends BaseContract.Presenter {
        /**
         * @param isPhone true 手机短信验证码，false 邮箱验证码
         */
        void getCode(String account, boolean isPhone);

        //邮箱注册
        void register(String email, String password, String code);

        //手机号注册
        void register(String phone, String code);
    }
}
