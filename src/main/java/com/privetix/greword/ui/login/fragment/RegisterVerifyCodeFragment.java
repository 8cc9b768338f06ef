/*
 * Runs the second phone-registration step. It takes the phone number from its arguments and starts
 * a 59-second resend countdown once the widgets are set up. The register button is enabled only
 * while the code entered in the code input is exactly six characters long, and pressing it sends
 * the phone and that code to the presenter. When the countdown reaches zero, the resend link
 * becomes usable and an error area with a customer-service link appears.
 */
package com.privetix.greword.ui.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.rx.RxHelper;
import com.privetix.common.utils.AnimationHelper;
import com.privetix.common.utils.SpanUtils;
import com.privetix.greword.R;
import com.privetix.greword.ui.DealActivity;
import com.privetix.greword.view.CodeEditView;

public class RegisterVerifyCodeFragment extends RegisterFragment {

    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.codeEdit)
    CodeEditView codeEdit;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.tv_go_to_service)
    TextView tvGoToService;
    @BindView(R.id.ll_code_error)
    LinearLayout llCodeError;
    private String phone, code;

    /**
     * The number is stored under the "phone" key that initArgs reads back, so an instance made
     * without this factory has no number.
     */
    public static RegisterVerifyCodeFragment newInstance(String phone) {
        Bundle args = new Bundle();
        RegisterVerifyCodeFragment fragment = new RegisterVerifyCodeFragment();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // phone stays null if the bundle has no "phone" entry.
        phone = bundle.getString("phone");
        super.initArgs(bundle);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Builds an underlined, blue "contact customer service" label for the link inside the
        // error area.
        SpanUtils spanUtils = new SpanUtils().append("联系客服").setUnderline().setForegroundColor(getResources().getColor(R.color.font_blue));

        tvGoToService.setText(spanUtils.create());
        // Counting starts as soon as the widgets are set up, without any click.
        countDown();
        codeEdit.setOnInputEndCallBack(new CodeEditView.inputEndListener() {
            @Override
            public void afterTextChanged(String s) {
                code = s;
                // code keeps whatever was typed, but only a length of exactly six enables
                // registering. Five characters, or six with one then deleted, leave the button
                // disabled.
                if (code.length() == 6) {
                    btnRegister.setEnabled(true);
                } else {
                    btnRegister.setEnabled(false);
                }
            }

            @Override
            public void input(String s) {

            }
        });
    }

    private void countDown() {
        tvGetCode.setText("59s重发");
        // Ticks stop when the fragment is destroyed. At 0 the link shows the retry text and
        // becomes clickable, and the code-error area is revealed.
        RxHelper.countDown(59).compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(integer -> {
            if (integer == 0) {
                tvGetCode.setText(R.string.retry);
                tvGetCode.setEnabled(true);
                llCodeError.setVisibility(View.VISIBLE);
            } else {
                tvGetCode.setText(integer + "s重发");
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_register_verify_code;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = AnimationHelper.onCreateAnimation(transit, enter, nextAnim);
        if (animation == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        return animation;
    }

    @OnClick({R.id.tvGetCode, R.id.btnRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // The link is disabled before the new countdown begins, so it cannot be tapped
                // again until the next 0 tick. The code is requested again for the same phone with
                // the phone-flow flag.
                tvGetCode.setEnabled(false);
                countDown();
                mPresenter.getCode(phone, true);
                break;
            case R.id.btnRegister:
                // Calls the two-argument register with the stored code, which is six characters
                // long whenever this button is enabled.
                mPresenter.register(phone, code);
                break;
        }
    }

    @OnClick(R.id.tv_go_to_service)
    public void onViewClicked() {
        DealActivity.show(getActivity(), "客服咨询",
                "https://p.qiao.baidu.com/im/index?siteid=YOUR_SITE_ID&ucid=YOUR_UCID&cp=&cr=&cw=");
    }
}
