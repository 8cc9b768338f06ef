/*
 * Builds a centred consent pop-up whose text carries two tappable 《…》 links, each opening
 * DealActivity with its title and document URL. showPop shows it through XPopup with back press
 * and outside touch disabled, so it closes only through one of the three buttons. Each button
 * dismisses the pop-up and then reports the choice to the DialogClickListener given at
 * construction.
 */
package com.privetix.greword.ui.privacy;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.privetix.common.utils.SpanUtils;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.greword.R;
import com.privetix.greword.ui.DealActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * First-launch consent for the user agreement and privacy policy: agree, refuse or only browse.
 */
public class PrivateProtocolPop extends CenterPopupView implements View.OnClickListener {
    /**
     * Receives the button result; it is called without a null check, so it must be non-null.
     */
    private final DialogClickListener listener;

    public PrivateProtocolPop(Context context, DialogClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView tvContent = findViewById(R.id.tvContent);
        tvContent.setText(new SpanUtils()
                .append("感谢您选择“速记GRE单词”！我们非常重视您的个人信息和隐私保护。为了给您提供背词、复习、搜索等服务，我们会根据功能需要收集必要的信息和设备权限，您有权拒绝或取消授权。\n\n请您仔细阅读")
                .append(link(getContext().getString(R.string.str_user_protocol), NetWorkUrl.DOCUMENT_USER_PROTOCOL))
                .setForegroundColor(getResources().getColor(R.color.colorAccent))
                .append("和")
                .append(link(getContext().getString(R.string.str_privacy_protocol), NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL))
                .setForegroundColor(getResources().getColor(R.color.colorAccent))
                .append("，点击“同意”即表示您已阅读并同意上述条款。")
                .create());
        // A ClickableSpan only receives taps when its TextView uses LinkMovementMethod.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tvAgree).setOnClickListener(this);
        findViewById(R.id.tvDisagree).setOnClickListener(this);
        findViewById(R.id.tvBrowse).setOnClickListener(this);
    }

    private SpannableString link(final String title, final String url) {
        // The title is wrapped in 《 and 》, and the span covers the whole string, marks included,
        // so tapping a mark also opens the document.
        SpannableString string = new SpannableString("《" + title + "》");
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DealActivity.show(getContext(), title, url);
            }
        }, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes before the callback, so the pop-up is already closing when the listener
        // runs.
        dismiss();
        switch (view.getId()) {
            case R.id.tvAgree:
                listener.clickTrue();
                break;
            case R.id.tvDisagree:
                listener.clickFalse();
                break;
            case R.id.tvBrowse:
                listener.clickBrowser();
                break;
        }
    }

    public void showPop() {
        // With back press and outside touch both turned off, the three buttons are the only way
        // out.
        new XPopup.Builder(getContext()).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_private_protocol;
    }
}
