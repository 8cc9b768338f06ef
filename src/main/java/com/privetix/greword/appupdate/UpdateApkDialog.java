/*
 * Centered update prompt that shows the release text passed to the constructor and offers confirm,
 * cancel and close controls. Confirm and cancel report to the optional callback and then dismiss,
 * while close only dismisses. showPop builds the XPopup wrapper on its first call and reshows it
 * after that.
 */
package com.privetix.greword.appupdate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privetix.greword.R;
import com.privetix.greword.listener.IDialogCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

public class UpdateApkDialog extends CenterPopupView {
    private static final String SIMPLE_DIALOG_CONTENT = "dialog_content";
    private IDialogCallBack mCallBack;
    private BasePopupView show;
    private String content;

    public UpdateApkDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    /**
     * Views are looked up here, after the layout from getImplLayoutId has been inflated into the
     * popup.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        // The callback runs before dismiss; with no callback set, the button only closes the
        // dialog.
        findViewById(R.id.dialog_simple_btn_confirm)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallBack != null) {
                            mCallBack.onSure();
                        }
                        UpdateApkDialog.this.dismiss();
                    }
                });
        findViewById(R.id.dialog_simple_btn_cancel).setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        if (mCallBack != null) {
                            mCallBack.onCancel();
                        }
                        UpdateApkDialog.this.dismiss();
                    }
                });

        // Close skips the callback, so unlike cancel it records nothing, and UpdateAppHelper
        // offers the same version again on the next check.
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdateApkDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_update_apk_dialog_layout;
    }


    public void setmCallBack(IDialogCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void showPop() {
        if (show != null) {
            show();
        } else {
            // Outside touches are ignored, so the user has to choose a button or the close icon.
            show = new XPopup.Builder(getContext())
                    .dismissOnTouchOutside(false)
                    .autoOpenSoftInput(false)
                    .popupType(PopupType.Center)
                    .asCustom(this)
                    .show();
        }
    }
}
