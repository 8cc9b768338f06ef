/*
 * Resets a password, or changes it when launched with isUpdatePassWord true, which only alters the
 * title. The user enters an account, asks for a code and types the new password twice. Every edit
 * in the four fields runs checkEnable, which enables the submit button only when none of them is
 * empty. Asking for a code first sets type from whether the account looks like an email, then
 * sends the matching code request and starts a 59-second countdown on the button. Submitting
 * checks that the two passwords match and calls LoginHelper.findPassword with that same type.
 */
package com.privetix.greword.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.factory.data.DataSource;
import com.privetix.common.rx.RxHelper;
import com.privetix.common.utils.RegexUtils;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.mvp.login.LoginHelper;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;

import io.reactivex.functions.Consumer;

/**
 * 找回密码
 */
public class ForgetPassActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etPasswordSure)
    EditText etPasswordSure;
    @BindView(R.id.btnRegister)
    Button btnRegister;

    /**
     * 2 means an email account and 1 any other account. Only accountType updates it, when a code
     * is requested, so findPass uses the kind chosen at the last code request, or 1 if no code was
     * requested.
     */
    private int type = 1;
    private boolean isUpdatePassWord;

    public static void show(Context context, boolean isUpdatePassWord) {
        Intent intent = new Intent(context, ForgetPassActivity.class);
        intent.putExtra("isUpdatePassWord", isUpdatePassWord);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        if (getIntent() != null) {
            // A missing extra leaves the screen in the forgot-password mode.
            isUpdatePassWord = getIntent().getBooleanExtra("isUpdatePassWord", false);
        }
        return super.initArgs(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        logPage("进入了忘记密码界面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        logPage("离开了忘记密码界面");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        if (isUpdatePassWord) {
            tv_title.setText("修改密码");
        } else {
            tv_title.setText("忘记密码");
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The activity itself is the watcher for all four fields, so a change in any of them
        // rechecks the submit button.
        etEmail.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etPasswordSure.addTextChangedListener(this);

    }


    @OnClick({R.id.tvGetCode, R.id.btnRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRegister:
                String password = etPassword.getText().toString();
                String passwordSure = etPasswordSure.getText().toString();
                // TextUtils.equals compares content, so two empty strings would match, but the
                // button is enabled only when neither field is empty.
                if (!TextUtils.equals(password, passwordSure)) {
                    ToastUtils.showShort("新密码不一致");
                    return;
                }
                findPass(etEmail.getText().toString(), etCode.getText().toString(), password);

                break;
            case R.id.tvGetCode:
                String account = etEmail.getText().toString();
                // Type is set before the empty check, so even an empty account resets it to 1.
                accountType();
                if (TextUtils.isEmpty(account)){
                    ToastUtils.showShort("请输入账户");
                    return;
                }
                // The countdown starts as soon as the request is sent, whatever the request's
                // outcome.
                getCode();
                countDown();
                break;
        }
    }


    private void findPass(String account, String code, String password) {
        LoginHelper.findPassword(type, account, password, code, new DataSource.Callback() {
            @Override
            public void onDataLoaded(Object o) {
                ToastUtils.showShort("成功找回密码，请登陆");
                finish();
            }

            @Override
            public void onDataNotAvailable(int strRes) {

            }
        });
    }

    /**
     * 登陆账户类型;
     */
    private void accountType() {
        if (RegexUtils.isEmail(etEmail.getText())) {
            type = 2;
        } else {
            type = 1;
        }
    }

    private void checkEnable() {
        String account = etEmail.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        String passwordSure = etPasswordSure.getText().toString();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordSure)) {
            btnRegister.setEnabled(true);
        } else {
            btnRegister.setEnabled(false);
        }
    }

    private void countDown() {
        tvGetCode.setEnabled(false);
        tvGetCode.setText("59s");
        // Binding to ON_DESTROY ends the countdown when the activity is destroyed, so the ticks
        // stop updating its views.
        RxHelper.countDown(59).compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // A value of 0 re-enables the button and restores its send label; any other value
                // is shown as seconds, so 12 becomes "12s".
                if (integer == 0) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(R.string.send);
                } else {
                    tvGetCode.setText(integer + "s");
                }
            }
        });
    }

    private void getCode() {
        if (type == 2) {
            LoginHelper.getEmailCode(etEmail.getText().toString(), Constant.FINDE_TYPE, new DataSource.Callback() {
                @Override
                public void onDataLoaded(Object o) {

                }

                @Override
                public void onDataNotAvailable(int strRes) {

                }
            });
        } else {
            LoginHelper.getCode(etEmail.getText().toString(), Constant.FINDE_TYPE, new DataSource.Callback() {
                @Override
                public void onDataLoaded(Object o) {

                }

                @Override
                public void onDataNotAvailable(int strRes) {

                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkEnable();

    }
}
