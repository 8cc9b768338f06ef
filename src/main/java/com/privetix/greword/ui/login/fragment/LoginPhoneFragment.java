/*
 * Phone-number login with an SMS code. Both inputs are watched, so the login button is enabled
 * only while phone and code are non-empty. Requesting a code needs a non-empty phone; it locks the
 * request button for a 60-second countdown tied to the fragment's destruction, then asks the
 * presenter to send the code. Login reaches the presenter only with the agreement ticked. A
 * reported success follows the same path as account login: record agreement, post the close event,
 * open MainActivity and finish the host.
 */
package com.privetix.greword.ui.login.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.privetix.common.rx.RxHelper;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.mvp.login.LoginContract;
import com.privetix.factory.mvp.login.LoginPresenter;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.MainActivity;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseFragment;
import com.privetix.greword.ui.DealActivity;

public class LoginPhoneFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.View, TextWatcher {
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.checkXieYi)
    CheckBox checkXieYi;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_phone_login;
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
    }

    @Override
    public void LoginSuccess() {
        if (!IdentSPUtil.INSTANCE.getIsAgreeProtocolNew()) {
            IdentSPUtil.INSTANCE.setIsAgreeProtocolNew(true);
        }
        RxBus.getDefault().post(true, "RXBUS_CLOSE_LOGIN_REWORD_ACTIVITY");
        MainActivity.show(getContext(), MainActivity.class);
        getActivity().finish();
    }

    @OnClick({R.id.tvGetCode, R.id.tvLogin, R.id.tvUserProtocol, R.id.tvUserPraviate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                String phone = etPhone.getText().toString();
                // An empty phone stops here with a toast, so neither the countdown nor the request
                // starts.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.please_input_phone_no);
                    return;
                }
                // The countdown starts before the request is made.
                CountDown();
                mPresenter.getVerifyCode(phone);
                break;
            case R.id.tvLogin:
                if (checkXieYi.isChecked()) {
                    mPresenter.loginSMS(etPhone.getText().toString(), etCode.getText().toString());
                } else {
                    ToastUtils.showShort("请先浏览并同意服务协议！");
                }
                break;
            case R.id.tvUserPraviate:
                DealActivity.show(getActivity(), "隐私协议", NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL);
                break;
            case R.id.tvUserProtocol:
                DealActivity.show(getActivity(), "用户协议", NetWorkUrl.DOCUMENT_USER_PROTOCOL);
                break;
        }
    }

    /**
     * 获取验证码倒计时
     */
    private void CountDown() {
        // Disabled first, so further taps cannot start another countdown while this one runs.
        tvGetCode.setEnabled(false);
        // Set directly so the label changes at once, before the first tick arrives.
        tvGetCode.setText("60s");
        // Each emitted value is shown as remaining seconds, and a 0 resets the label and
        // re-enables the button. Binding to ON_DESTROY ends the subscription, so no tick updates
        // views after the fragment is destroyed.
        RxHelper.countDown(60)
                .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(integer -> {
                    tvGetCode.setText(integer.toString() + "s");
                    if (integer == 0) {
                        tvGetCode.setText(R.string.get_code);
                        tvGetCode.setEnabled(true);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields are read on every change because one watcher serves both: a phone with an
        // empty code keeps login disabled.
        String code = etCode.getText().toString();
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setEnabled(true);
        }
    }
}
