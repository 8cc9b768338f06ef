/*
 * Runs email registration with an email field, an emailed code, a password and an agreement
 * checkbox. The fragment is itself the text watcher for all three fields, and every edit and every
 * checkbox change runs checkEnable. That method enables the register button only when all three
 * fields are non-empty and the box is ticked. The get-code link sends the email to the presenter
 * and starts a 59-second countdown that keeps the link disabled. The register button passes email,
 * password and code to the presenter.
 */
package com.privetix.greword.ui.login.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.rx.RxHelper;
import com.privetix.common.utils.AnimationHelper;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.greword.R;
import com.privetix.greword.ui.DealActivity;

import io.reactivex.functions.Consumer;

public class RegisterOverSeaFragment extends RegisterFragment implements TextWatcher {

    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_register_oversea;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Checkbox changes run the same check as text edits, so the button state depends only on
        // the current values, not on which input changed last.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> checkEnable());

        // One watcher instance serves all three fields, and afterTextChanged need not know which
        // one changed because checkEnable rereads them all.
        etCode.addTextChangedListener(this);
        etEmail.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = AnimationHelper.onCreateAnimation(transit, enter, nextAnim);
        if (animation == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        return animation;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkEnable();
    }

    private void checkEnable() {
        String email = etEmail.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        // For example, with email and password filled but the code empty, the outer else disables
        // the button whatever the checkbox says.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)) {
            if (checkbox.isChecked()) {
                btnRegister.setEnabled(true);
            } else {
                btnRegister.setEnabled(false);
            }
        } else {
            btnRegister.setEnabled(false);
        }
    }

    @OnClick({R.id.tvGetCode, R.id.btnRegister, R.id.tvUserProtocol, R.id.tvPrivateProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                String email = etEmail.getText().toString();
                // Only emptiness is checked here, not email format. An empty field shows a toast
                // and starts neither the request nor the countdown.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShort("请输入邮箱");
                } else {
                    // false marks the email flow, where the phone screens pass true. The countdown
                    // starts right after the request is issued, without waiting for its result.
                    mPresenter.getCode(email, false);
                    countDown();
                }
                break;
            case R.id.btnRegister:
                // Arguments go in email, password, code order, and the button can only be pressed
                // while all three are non-empty and the box is ticked.
                mPresenter.register(etEmail.getText().toString(), etPassword.getText().toString(), etCode.getText().toString());
                break;
            case R.id.tvUserProtocol:
                // Both agreement links open the same document viewer, differing only in title and
                // document URL constant.
                DealActivity.show(getActivity(), "用户协议", NetWorkUrl.DOCUMENT_USER_PROTOCOL);
                break;
            case R.id.tvPrivateProtocol:
                DealActivity.show(getActivity(), "隐私协议", NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL);
                break;
        }
    }

    private void countDown() {
        // The link is disabled for the countdown, and "59s" is shown at once rather than waiting
        // for the first tick. At 0 the link is re-enabled and its label restored. The subscription
        // ends when the fragment is destroyed, not at pause, so accept does not touch views after teardown.
        tvGetCode.setEnabled(false);
        tvGetCode.setText(59 + "s");
        RxHelper.countDown(59).compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Only the 0 tick re-enables the link, and every other value just relabels it, so
                // 42 shows "42s".
                if (integer == 0) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(R.string.get_code);
                } else {
                    tvGetCode.setText(integer + "s");
                }
            }
        });
    }

}
