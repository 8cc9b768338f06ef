/*
 * Account-and-password login screen. initWidget restores saved account and password values and
 * watches both fields, so the login button is enabled only while both are non-empty. A login click
 * passes the credentials to LoginPresenter only when the agreement box is ticked, and otherwise
 * shows a toast; other clicks open password recovery, registration or the two agreement pages. On
 * success, LoginSuccess records agreement, posts a close event for the login screen, opens
 * MainActivity and finishes the host activity.
 */
package com.privetix.greword.ui.login.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.mvp.login.LoginContract;
import com.privetix.factory.mvp.login.LoginPresenter;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.sp.Account;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.MainActivity;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseFragment;
import com.privetix.greword.ui.DealActivity;
import com.privetix.greword.ui.login.ForgetPassActivity;
import com.privetix.greword.ui.login.RegisterActivity;

/**
 * 账户登录
 **/
public class LoginAccountFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.View, TextWatcher {

    @BindView(R.id.etAccount)
    AppCompatEditText etAccount;
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.checkXieYi)
    CheckBox checkXieYi;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_account_login;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Watchers are attached before the prefill below, so the setText calls fire
        // afterTextChanged and the button state follows the restored values; with nothing saved,
        // the button keeps its layout state until the user types.
        etAccount.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        if (!TextUtils.isEmpty(Account.getAccount())) {
            etAccount.setText(Account.getAccount());
        }
        if (!TextUtils.isEmpty(Account.getPassword())) {
            etPassword.setText(Account.getPassword());
        }
    }

    @OnClick({R.id.tvFindPassword, R.id.tvLogin, R.id.tvRegister, R.id.tvUserProtocol, R.id.tvUserPraviate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFindPassword:
                ForgetPassActivity.show(getActivity(), false);
                break;
            case R.id.tvLogin:
                if (checkXieYi.isChecked()) {
                    // Field text is passed as typed, without trimming.
                    mPresenter.loginAccount(etAccount.getText().toString(), etPassword.getText().toString());
                } else {
                    ToastUtils.showShort("请先浏览并同意服务协议！");
                }
                break;
            case R.id.tvRegister:
                RegisterActivity.show(getActivity(), RegisterActivity.class);
                break;
            case R.id.tvUserPraviate:
                DealActivity.show(getActivity(), "隐私协议", NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL);
                break;
            case R.id.tvUserProtocol:
                DealActivity.show(getActivity(), "用户协议", NetWorkUrl.DOCUMENT_USER_PROTOCOL);
                break;
        }
    }

    @Override
    protected LoginContract.Presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void LoginSuccess() {
        // The flag is written only on the first successful login, and the check skips a redundant
        // write afterwards.
        if (!IdentSPUtil.INSTANCE.getIsAgreeProtocolNew()) {
            IdentSPUtil.INSTANCE.setIsAgreeProtocolNew(true);
        }
        // Subscribers to this tag can close themselves; the event is posted before MainActivity
        // starts and the host finishes.
        RxBus.getDefault().post(true, "RXBUS_CLOSE_LOGIN_REWORD_ACTIVITY");
        MainActivity.show(getContext(), MainActivity.class);
        getActivity().finish();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // One watcher serves both fields, so both are read on every change: account "a" with an
        // empty password leaves the button disabled.
        String accout = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(accout) || TextUtils.isEmpty(password)) {
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setEnabled(true);
        }
    }
}
