/*
 * Shows a popup with an account field, a code field and a get-code button, reusing one layout for
 * changing the phone number, the email or the password. The mode in type decides, through setUi,
 * the title, hints, input types, whether the code button shows, and whether the watcher validates
 * input as a phone number or as an email. The get-code button is enabled only while the account
 * text matches that format; OK checks the two fields, calls ModifyUserHelp.modifyAccount on the
 * main thread, and closes the popup through the handle saved by showPop.
 */
package com.privetix.greword.ui.person.pop;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privetix.common.utils.RegexUtils;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 修改邮箱，手机号，密码
 */
public class ModifyUserPop extends CenterPopupView {

    private TextView tvPopTitle;
    private TextView tvGetCode;
    private TextView tvCancel;
    private TextView tvOk;
    private EditText etInputAccount;
    private EditText etInputCode;

    /**
     * Chooses phone versus email validation and code sending; only the phone and email modes set
     * it, so password mode keeps whatever value was last set.
     */
    private boolean isModifyPhone;

    /**
     * Defaults to phone mode, so a popup shown without setModifyType behaves as the phone form.
     */
    private int type = ModifyUserHelp.TYPE_PHONE; //101修改手机号，102修改邮箱，103修改密码
    private View.OnClickListener onCancelListener;
    private OnContentListener onOkListener;
    private Context context;
    private BasePopupView show;

    public ModifyUserPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initPopupContent() {
        // Views exist only after the base class inflates the layout, so findView must run before
        // setListener, which dereferences every view field.
        super.initPopupContent();
        findView();
        setListener();
    }

    private void setListener() {
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In password mode the first field is the old password and the second the new one,
                // so equal text means no change and the request is refused before any network
                // call.
                if (type == ModifyUserHelp.TYPE_PASSWORD && TextUtils.equals(etInputAccount.getText(), etInputCode.getText())) {
                    ToastUtils.showShort("新密码不能与旧密码一样哦");
                    return;
                }
                // Either field empty stops here without a request, in every mode.
                if(TextUtils.isEmpty(etInputAccount.getText())||TextUtils.isEmpty(etInputCode.getText())){
                    ToastUtils.showShort("验证码错误！");
                    return;
                }
                // subscribeOn the main thread runs modifyAccount's body there, so its format toast
                // and the request setup happen on the UI thread. On success the server message is
                // shown and the popup closed via show, the handle stored by showPop; an email
                // rejected by format completes without an item, so the popup stays open.
                ModifyUserHelp.modifyAccount(etInputAccount.getText().toString(), etInputCode.getText().toString(), type).
                        subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        ToastUtils.showShort(baseResult.getMessage());
                        show.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // the reason is already shown; the popup stays open for another try
                    }
                });
            }
        });
        tvGetCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code goes to whatever is typed now; the watcher below keeps this button
                // disabled until that text is a valid phone number or email for the current mode.
                ModifyUserHelp.sendCode(tvGetCode, etInputAccount.getText().toString(), isModifyPhone);
            }
        });
        etInputAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit: in phone mode a string passing isMobileSimple turns the
                // button on, and deleting one digit so it fails turns it off again.
                if (isModifyPhone && RegexUtils.isMobileSimple(editable.toString())) {
                    tvGetCode.setSelected(true);
                    tvGetCode.setEnabled(true);
                } else if (!isModifyPhone && RegexUtils.isEmail(editable.toString())) {
                    tvGetCode.setSelected(true);
                    tvGetCode.setEnabled(true);
                } else {
                    tvGetCode.setSelected(false);
                    tvGetCode.setEnabled(false);
                }
            }
        });
    }

    private void findView() {
        tvPopTitle = findViewById(R.id.tv_pop_title);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvCancel = findViewById(com.privetix.common.R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        etInputAccount = findViewById(R.id.et_input_account);
        etInputCode = findViewById(R.id.et_input_code);
        // setUi must run here as well as in setModifyType: a type set before the layout is
        // inflated finds null views and returns early, so the stored type is applied only now. The
        // button is then forced off, since the account field starts empty.
        setUi();
        tvGetCode.setSelected(false);
        tvGetCode.setEnabled(false);
    }

    private void setUi() {
        // Guards calls from setModifyType made before initPopupContent has looked up the views.
        if (etInputAccount == null || tvPopTitle == null) {
            return;
        }
        etInputAccount.setText("");
        if (type == ModifyUserHelp.TYPE_PHONE) { //修改手机号
            isModifyPhone = true;
            tvPopTitle.setText("修改手机号");
            etInputAccount.setHint("请填写手机号");
            etInputCode.setHint("请填写验证码");
            tvGetCode.setVisibility(View.VISIBLE);
            etInputCode.setText("");
            etInputAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            etInputCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if (type == ModifyUserHelp.TYPE_EMAIL) { //修改邮箱
            isModifyPhone = false;
            tvPopTitle.setText("修改邮箱");
            etInputAccount.setHint("请填写邮箱");
            etInputCode.setHint("请填写验证码");
            tvGetCode.setVisibility(View.VISIBLE);
            etInputCode.setText("");
            etInputAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            etInputCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == ModifyUserHelp.TYPE_PASSWORD) { //修改密码
            tvPopTitle.setText("修改密码");
            etInputAccount.setHint("请填写旧密码");
            etInputCode.setHint("请填写新密码");
            tvGetCode.setVisibility(View.GONE);
            etInputAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etInputCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_modify_user;
    }

    /**
     * 设置该弹框类型
     *
     * @param type 101:修改手机号，102:修改邮箱，103:修改密码
     */
    public ModifyUserPop setModifyType(int type) {
        this.type = type;
        setUi();
        return this;
    }

    public ModifyUserPop setCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public ModifyUserPop setOkListener(OnContentListener onOkListener) {
        this.onOkListener = onOkListener;
        return this;
    }

    public interface OnContentListener {
        void onContent(boolean content);
    }

    /**
     * The first call builds the popup with XPopup and keeps the returned handle, which OK uses to
     * dismiss; later calls show this same view again instead of building a new one. Touching
     * outside does not dismiss it, and the keyboard is not opened automatically.
     */
    public void showPop() {
        if (show != null) {
            show();
            return;
        }
        show = new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .popupType(PopupType.Bottom)
                .asCustom(this)
                .show();
    }

}
