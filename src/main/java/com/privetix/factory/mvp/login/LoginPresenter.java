/*
 * Runs login for the login screen. Both login methods send their request through
 * LoginHelper.thenUserInfo, so the view hears of success only after user info has also been
 * fetched. showLoading comes before every login attempt, and hideLoading runs on both outcomes.
 */
package com.privetix.factory.mvp.login;

import com.privetix.common.factory.data.DataSource;
import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.data.login.AccountLoginData;
import com.privetix.factory.data.login.UserInfoData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.exception.ResponseThrowable;

import io.reactivex.Observable;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void loginAccount(String account, String password) {
        login(HttpUtil.loginAccount(account, password));
    }

    @Override
    public void getVerifyCode(String phone) {
        // The callback ignores both outcomes; a failure is still shown as a toast by LoginHelper.
        LoginHelper.getCode(phone, Constant.LOGIN_TYPE, new DataSource.Callback() {
            @Override
            public void onDataLoaded(Object data) {
            }

            @Override
            public void onDataNotAvailable(int strRes) {
            }
        });
    }

    @Override
    public void loginSMS(String phone, String code) {
        login(HttpUtil.loginSMS(phone, code));
    }

    /**
     * Any failure, whether from the login reply, the user-info reply or the network, ends in
     * onFail.
     */
    private void login(Observable<BaseResult<AccountLoginData>> observable) {
        getView().showLoading();
        LoginHelper.thenUserInfo(observable).subscribe(new BaseObserver<UserInfoData>() {
            @Override
            protected void onSuccess(UserInfoData userInfoData) {
                getView().hideLoading();
                getView().LoginSuccess();
            }

            @Override
            public void onFail(ResponseThrowable e) {
                getView().hideLoading();
                // Calling super keeps the default toast of the error message.
                super.onFail(e);
            }
        });
    }
}
