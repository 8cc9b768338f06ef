/*
 * Drives registration. getCode picks the SMS or the email code request. Both public register
 * overloads lead into one private method. That method tags the account type, marks a new
 * registration and fetches user info through LoginHelper.thenUserInfo before calling
 * registerSuccess.
 */
package com.privetix.factory.mvp.login;

import com.blankj.rxbus.RxBus;
import com.privetix.common.factory.data.DataSource;
import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.data.login.UserInfoData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.factory.sp.IdentSPUtil;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    /**
     * 注册方式：手机号 / 邮箱
     */
    private static final String TYPE_PHONE = "1";
    /**
     * These values are sent as the type parameter of the register request.
     */
    private static final String TYPE_EMAIL = "2";

    public RegisterPresenter(RegisterContract.View view) {
        super(view);
    }

    @Override
    public void getCode(String account, boolean isPhone) {
        DataSource.Callback callback = new DataSource.Callback() {
            @Override
            public void onDataLoaded(Object data) {
                //短信已发送，跳转到输入验证码界面
                if (isPhone) {
                    // Only the phone path posts the account on the bus; a successful email code
                    // request changes nothing here.
                    RxBus.getDefault().post(account, "RX_JUMP_CODE");
                }
            }

            @Override
            public void onDataNotAvailable(int strRes) {
            }
        };
        if (isPhone) {
            // Both paths send Constant.REGISTER_TYPE as the code type.
            LoginHelper.getCode(account, Constant.REGISTER_TYPE, callback);
        } else {
            LoginHelper.getEmailCode(account, Constant.REGISTER_TYPE, callback);
        }
    }

    @Override
    public void register(String email, String password, String code) {
        register(TYPE_EMAIL, email, password, code);
    }

    @Override
    public void register(String phone, String code) {
        // Phone registration sends no password, so null is passed in its place.
        register(TYPE_PHONE, phone, null, code);
    }

    private void register(String type, String account, String password, String code) {
        getView().showLoading();
        // HttpUtil.register 的参数依次发送为 type、registerStr、code、pass
        LoginHelper.thenUserInfo(HttpUtil.register(type, account, code, password)
                .doOnNext(result -> {
                    if (result.isSuccess()) {
                        // The flag is set on the register reply alone, before the user-info
                        // request runs. It therefore stays set even if that later request fails.
                        IdentSPUtil.INSTANCE.setIsNewRegister(true);
                    }
                }))
                .subscribe(new BaseObserver<UserInfoData>() {
                    @Override
                    protected void onSuccess(UserInfoData userInfoData) {
                        getView().hideLoading();
                        getView().registerSuccess();
                    }

                    @Override
                    public void onFail(ResponseThrowable e) {
                        // Loading is hidden first, and super then shows the error toast.
                        getView().hideLoading();
                        super.onFail(e);
                    }
                });
    }
}
