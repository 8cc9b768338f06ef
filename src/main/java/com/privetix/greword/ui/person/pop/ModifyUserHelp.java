/*
 * Sends verification codes and carries out the account changes for the modify-user popup. sendCode
 * asks LoginHelper for a phone or email code and, once the request succeeds, drives a countdown on
 * the get-code text view. modifyAccount wraps the matching HttpUtil call in a Flowable that emits
 * the single BaseResult and completes, after first writing the new phone, email or password into
 * Account. Callers choose the operation with the TYPE_ constants, which ModifyUserPop also uses as
 * its own mode.
 */
package com.privetix.greword.ui.person.pop;

import android.widget.TextView;

import com.privetix.common.factory.data.DataSource;
import com.privetix.common.rx.RxHelper;
import com.privetix.common.utils.RegexUtils;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.mvp.login.LoginHelper;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.factory.sp.Account;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class ModifyUserHelp {

    /**
     * Operation codes shared with ModifyUserPop.setModifyType; modifyAccount compares its type
     * argument against exactly these three values.
     */
    public static final int TYPE_PHONE = 101;
    public static final int TYPE_EMAIL = 102;
    public static final int TYPE_PASSWORD = 103;

    /**
     * 获取验证码
     *
     * @param tvGetCode 获取验证码按钮文字显示及倒计时
     * @param account   获取验证码号码
     * @param isPhone   是否为手机
     */
    public static void sendCode(TextView tvGetCode, String account, boolean isPhone) {
        // Both branches pass Constant.MODIFY_INFO_TYPE and differ only in whether the code is
        // requested by SMS (getCode) or by email (getEmailCode); a failure only shows a toast and
        // leaves the button as it was.
        if (isPhone) { //通过手机号获取验证码
            LoginHelper.getCode(account, Constant.MODIFY_INFO_TYPE, new DataSource.Callback() {
                @Override
                public void onDataNotAvailable(int strRes) {
                    ToastUtils.showShort("验证码发送失败");
                }

                @Override
                public void onDataLoaded(Object o) {
                    ToastUtils.showShort("验证码发送成功");
                    // The countdown starts only after the server accepted the send, so a failed
                    // request never locks the button. Each non-zero tick disables the view and
                    // shows the seconds left, e.g. 42 gives "42秒重新获取"; the 0 tick re-enables it
                    // and restores the original label.
                    RxHelper.countDown(60).subscribe(new BaseObserver<Integer>() {
                        @Override
                        protected void onSuccess(Integer integer) {
                            if (integer != 0) {
                                tvGetCode.setEnabled(false);
                                tvGetCode.setSelected(true);
                                tvGetCode.setText(integer + "秒重新获取");
                            } else {
                                tvGetCode.setSelected(true);
                                tvGetCode.setEnabled(true);
                                tvGetCode.setText("获取验证码");
                            }
                        }
                    });
                }
            });
        } else { //通过邮箱获取验证码
            LoginHelper.getEmailCode(account, Constant.MODIFY_INFO_TYPE, new DataSource.Callback() {
                @Override
                public void onDataNotAvailable(int strRes) {
                    ToastUtils.showShort("验证码发送失败");
                }

                @Override
                public void onDataLoaded(Object code) {
                    ToastUtils.showShort("验证码发送成功");
                    // Same countdown as the phone branch; setSelected(true) is applied in both
                    // cases, so only the enabled state and the text differ between counting and
                    // done.
                    RxHelper.countDown(60).subscribe(new BaseObserver<Integer>() {
                        @Override
                        protected void onSuccess(Integer integer) {
                            if (integer != 0) {
                                tvGetCode.setEnabled(false);
                                tvGetCode.setSelected(true);
                                tvGetCode.setText(integer + "秒重新获取");
                            } else {
                                tvGetCode.setSelected(true);
                                tvGetCode.setEnabled(true);
                                tvGetCode.setText("获取验证码");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 修改手机号，邮箱，密码
     */
    public static Flowable<BaseResult> modifyAccount(String account, String code, int type) {
        // The body runs when a subscriber attaches, so no request is sent until then; ERROR
        // backpressure causes no trouble because at most one item is ever emitted.
        return Flowable.create(new FlowableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(FlowableEmitter<BaseResult> emitter) throws Exception {
                if (type == TYPE_PHONE) { //修改手机号
                    // Account is updated before onNext, so a subscriber reacting to the result
                    // already sees the new phone number stored. onFail forwards the
                    // ResponseThrowable as onError after the base handling in super.onFail.
                    HttpUtil.modifyPhone(account, code).subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult baseResult) {
                            Account.setPhone(account);
                            emitter.onNext(baseResult);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFail(ResponseThrowable e) {
                            super.onFail(e);
                            emitter.onError(e);
                        }
                    });
                } else if (type == TYPE_EMAIL) { //修改邮箱
                    // An invalid address completes with no item and no error, so a subscriber's
                    // onNext handler never runs; the toast is the only feedback.
                    if (!RegexUtils.isEmail(account)) {
                        ToastUtils.showShort("请输入正确的邮箱格式！");
                        emitter.onComplete();
                        return;
                    }
                    HttpUtil.modifyEmail(account, code).subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult baseResult) {
                            Account.setEmail(account);
                            emitter.onNext(baseResult);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFail(ResponseThrowable e) {
                            super.onFail(e);
                            emitter.onError(e);
                        }
                    });
                } else if (type == TYPE_PASSWORD) { //修改密码
                    // For this type account carries the old password and code the new one,
                    // matching the popup's two fields, so code is what gets stored. Unlike the
                    // phone and email paths, the stored value changes only when isSuccess() is
                    // true, though the result is emitted either way.
                    HttpUtil.modifyPassword(account, code).subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult baseResult) {
                            if (baseResult.isSuccess()) {
                                Account.setPassword(code);
                            }
                            emitter.onNext(baseResult);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFail(ResponseThrowable e) {
                            super.onFail(e);
                            emitter.onError(e);
                        }
                    });
                }
            }
        }, BackpressureStrategy.ERROR);
    }
}
