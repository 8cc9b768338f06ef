/*
 * Runs the phone-number registration step, with a phone field, an agreement checkbox and a
 * get-code button. The button is enabled only while the phone field is non-empty and the checkbox
 * is ticked. The text watcher and the checkbox listener both apply that rule, since either input
 * can change it. A press checks the number against a simple mobile pattern, then either asks the
 * presenter for a code or opens a pop-up offering to edit the number or contact customer service.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.utils.AnimationHelper;
import com.privetix.common.utils.RegexUtils;
import com.privetix.factory.mvp.login.RegisterContract;
import com.privetix.factory.mvp.login.RegisterPresenter;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.greword.R;
import com.privetix.greword.pop.CommonTextTipAndClickPop;
import com.privetix.greword.ui.DealActivity;

public class RegisterMainLandFragment extends RegisterFragment {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;

    @Override
    protected RegisterContract.Presenter initPresenter() {
        // Builds the presenter with this fragment passed in as its view.
        return new RegisterPresenter(this);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // AnimationHelper may return null for a transit and nextAnim pair, in which case the
        // default fragment animation is used instead.
        Animation animation = AnimationHelper.onCreateAnimation(transit, enter, nextAnim);
        if (animation == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        return animation;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or an unticked box disables the button. For example, typing digits
                // with the box unticked leaves the button disabled until the box is ticked.
                if (TextUtils.isEmpty(s.toString()) || !checkbox.isChecked()) {
                    btnGetCode.setEnabled(false);
                } else {
                    btnGetCode.setEnabled(true);

                }
            }
        });

        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Applies the watcher's rule from the checkbox side: ticking enables the button only
            // if a number is already typed, and unticking always disables it.
            if (isChecked && !TextUtils.isEmpty(etPhone.getText().toString())) {
                btnGetCode.setEnabled(true);
            } else {
                btnGetCode.setEnabled(false);
            }
        });
    }

    @OnClick({R.id.btnGetCode, R.id.tvUserProtocol, R.id.tvPrivateProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                String phone = etPhone.getText().toString();
                // An enabled button is not enough to send: a number that fails the simple mobile
                // pattern goes to the pop-up instead of the presenter. The phone flow passes true,
                // where the email screen passes false.
                if (RegexUtils.isMobileSimple(phone)) {
                    mPresenter.getCode(phone, true);
                } else {
                    dealTrouble();
                }
                break;
            case R.id.tvUserProtocol:
                DealActivity.show(getActivity(), "用户协议", NetWorkUrl.DOCUMENT_USER_PROTOCOL);
                break;
            case R.id.tvPrivateProtocol:
                DealActivity.show(getActivity(), "隐私协议", NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL);
                break;
        }
    }

    private void dealTrouble() {
        // The left button only closes the pop-up so the user can correct the number, and the right
        // one opens the customer-service chat page in the document viewer.
        new CommonTextTipAndClickPop(getActivity()).setTitleAndContent("", "您的手机号被判断为无效号\n请更正后再注册").setIsShowTipImg()
                .setTextColor(R.color.font_dark_dark,
                        R.color.colorAccent, R.color.font_dark_dark, R.color.colorAccent)
                .setLeftText("知道了，去修改").setRightListener("号没问题，联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DealActivity.show(getActivity(), "客服咨询",
                        "https://p.qiao.baidu.com/im/index?siteid=YOUR_SITE_ID&ucid=YOUR_UCID&cp=&cr=&cw=");
            }
        }).showPop();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_register_mainlan;
    }

}
