/*
 * Wraps the requests for verification codes, password reset and the user info fetched after login.
 * getCode, getEmailCode and findPassword report through a DataSource.Callback via
 * CallbackObserver. thenUserInfo instead returns an Observable that presenters subscribe to
 * themselves. check turns an unsuccessful server result into an ApiException, so the failure
 * leaves the flatMap chain and reaches onFail.
 */
package com.privetix.factory.mvp.login;

import com.privetix.common.R;
import com.privetix.common.factory.data.DataSource;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.login.UserInfoData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.exception.ApiException;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.factory.net.trans.RxHttpResponseCompact;

import io.reactivex.Observable;

/**
 * 验证码、找回密码；失败时提示服务器信息并回调 onDataNotAvailable
 */
public class LoginHelper {

    /**
     * 短信验证码：先取校验码，再请求发送短信；type 2 找回密码，3 修改信息，4 登录，1 注册
     */
    public static void getCode(String phone, String type, DataSource.Callback callback) {
        HttpUtil.getVerifyCodeBefore()
                .flatMap(result -> {
                    // A failure here skips the second request. The ApiException then reaches
                    // CallbackObserver.onFail, which toasts the server message.
                    check(result);
                    // The code from the first response's data is sent along with the SMS request.
                    return HttpUtil.getVerifyCode(phone, type, result.getData().getCode());
                })
                .compose(RxHttpResponseCompact.compact())
                .subscribe(new CallbackObserver(callback));
    }

    public static void getEmailCode(String email, String type, DataSource.Callback callback) {
        // Unlike getCode, no scheduler transformer is applied here.
        HttpUtil.getEmailCode(email, type).subscribe(new CallbackObserver(callback));
    }

    /**
     * @param type 1 手机号，2 邮箱
     */
    public static void findPassword(int type, String account, String password, String code, DataSource.Callback callback) {
        HttpUtil.findPass(type, account, password, code).subscribe(new CallbackObserver(callback));
    }

    /**
     * 登录/注册成功后拉取用户信息（HttpUtil.getUserInfo 会保存用户）
     */
    static <T extends BaseResult> Observable<UserInfoData> thenUserInfo(Observable<T> observable) {
        return observable
                .flatMap(result -> {
                    // A failed login or register result stops the chain before the user-info
                    // request is sent.
                    check(result);
                    return HttpUtil.getUserInfo();
                })
                .doOnNext(info -> {
                    // A successful-looking reply without data still counts as a failure and
                    // carries the reply's own code and message.
                    if (info.getData() == null) {
                        throw new ApiException(info.getCode(), info.getMessage());
                    }
                });
    }

    private static void check(BaseResult result) {
        if (!result.isSuccess()) {
            throw new ApiException(result.getCode(), result.getMessage());
        }
    }

    private static class CallbackObserver extends BaseObserver<BaseResult> {
        private final DataSource.Callback callback;

        CallbackObserver(DataSource.Callback callback) {
            this.callback = callback;
        }

        @Override
        protected void onSuccess(BaseResult result) {
            // A server-side failure that still arrived as a normal reply is shown as a toast. It
            // is then reported through the callback the same way as a network error.
            if (result.isSuccess()) {
                callback.onDataLoaded(result.getData());
            } else {
                ToastUtils.showShort(result.getMessage());
                callback.onDataNotAvailable(R.string.data_rsp_error);
            }
        }

        @Override
        public void onFail(ResponseThrowable e) {
            super.onFail(e);
            callback.onDataNotAvailable(R.string.data_rsp_error);
        }
    }
}
