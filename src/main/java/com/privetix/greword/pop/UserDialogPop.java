/*
 * Center popup asking the user to accept the user agreement and privacy policy. initPopupContent
 * binds the views with ButterKnife and fills tvContent with notice text in which two clickable
 * spans open DealActivity on the matching document. Agreeing stores the consent flag through
 * IdentSPUtil and calls the listener given to setOnClickListener. Disagreeing opens a
 * ProtocolTipDialog over this popup, which stays open. Neither back press nor outside taps close
 * it.
 */
package com.privetix.greword.pop;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privetix.common.utils.ScreenUtils;
import com.privetix.common.utils.SpanUtils;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.R;
import com.privetix.greword.ui.DealActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

public class UserDialogPop extends CenterPopupView {
    /**
     * Filled by ButterKnife.bind(this) in initPopupContent, so these are null before the content
     * is initialized.
     */
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvDisagree)
    TextView tvDisagree;

    public UserDialogPop(Context context) {
        super(context);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        ButterKnife.bind(child);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Binds the BindView fields and the OnClick handler once the layout exists, since
        // tvContent is used right after.
        ButterKnife.bind(this);
        // Each span covers its whole string, from 0 to its length, with exclusive bounds so text
        // appended next to it does not become clickable.
        SpannableString userProtocol = new SpannableString("《用户协议》");
        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        userProtocol.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e("点击", "onClick:用户协议");
                // Opens DealActivity with the localized title and the document's NetWorkUrl
                // constant; the privacy span does the same for its own document.
                DealActivity.show(getContext(), getContext().getResources().getString(R.string.str_user_protocol), NetWorkUrl.DOCUMENT_USER_PROTOCOL);
            }
        }, 0, userProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //跳转到WEB协议文档
                Log.e("点击", "onClick:隐私政策");
                DealActivity.show(getContext(), getContext().getResources().getString(R.string.str_privacy_protocol), NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL);

            }
        }, 0, userProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Joins the plain notice text, the two spans in accent color with a separator between
        // them, and a closing line.
        SpannableStringBuilder builder = new SpanUtils()
                .append("感谢您选择示例平台旗下APP“速记GRE单词” 以及一直以来的信任！\n\n根据最新监管要求，我们更新了用户协议和隐私政策，特向您说明如下：\n\n1.速记GRE单词是示例开发者开发、拥有、运营的GRE备考应用；保护用户隐私是速记GRE单词的一项基本政策，我们不会泄露您的个人信息；\n\n2.基于您的明示授权，为了给您带来更好的备考体验，我们会根据您使用的服务具体功能需要，收集必要的用户信息和设备权限，您有权拒绝或取消授权；\n\n3.未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途；\n\n4.您可以阅读最新的")
                .append(userProtocol).setForegroundColor(getResources().getColor(R.color.colorAccent))
                .append("、").append(privacyPolicy)
                .setForegroundColor(getResources().getColor(R.color.colorAccent))
                .append("了解我们申请使用的相关权限的情况。\n")
                .create();
        tvContent.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.tvDisagree, R.id.tvAgree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The consent flag is saved before the listener runs, so the listener can already read
            // it; this popup does not dismiss itself here.
            case R.id.tvAgree:
                //点击确认
                IdentSPUtil.INSTANCE.setIsAgreeProtocol(true);
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                break;
            // Only opens the tip dialog; consent is left unchanged and this popup stays up.
            case R.id.tvDisagree:
                //点击不同意
                showTiDialog();
                break;
        }
    }

    public void showPop() {
        // The popup height is half the screen height; a screen height of 1920 gives 960.
        new XPopup.Builder(getContext()).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .popupHeight((int) (ScreenUtils.getScreenHeight() * 0.5))
                .asCustom(this)
                .show();
    }

    private void showTiDialog() {
        ProtocolTipDialog dialog = new ProtocolTipDialog(getContext());
        dialog.showPop();
    }

    /**
     * Set through setOnClickListener; when null, agreeing only stores the flag.
     */
    public View.OnClickListener onClickListener;


    /**
     * Does not call super, so the listener is kept for the agree button and is not registered as a
     * click on the popup view itself.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_user_tip_layout2;
    }
}
