/*
 * Shows a centered tip popup that the back key and outside touches cannot close, so the user has
 * to pick cancel or confirm. One row toggles a mark drawn on two views. Confirming calls
 * IClickListener.sure and then stores the inverse of that mark through IdentSPUtil; cancel only
 * calls IClickListener.cancel.
 */
package com.privetix.greword.ui.word.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.R;
import com.privetix.greword.listener.IClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class FamilarWordTipDialog extends CenterPopupView implements View.OnClickListener {
    private BasePopupView show;
    TextView tv_is_not_show;
    TextView tv_cancel;
    TextView tv_not_tip;
    private IClickListener clickListener;

    public FamilarWordTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_is_not_show = findViewById(R.id.tv_is_not_show);
        tv_cancel = findViewById(com.privetix.common.R.id.tv_cancel);
        tv_not_tip = findViewById(R.id.tv_not_tip);
        tv_cancel.setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.ll_is_not_show_tip).setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tip_familar_word;
    }

    public void setClickListener(IClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_is_not_show_tip:
                // Both views flip together, and tv_is_not_show is the one read on confirm.
                if (tv_is_not_show.isSelected()) {
                    tv_is_not_show.setSelected(false);
                    tv_not_tip.setSelected(false);
                } else {
                    tv_is_not_show.setSelected(true);
                    tv_not_tip.setSelected(true);
                }
                break;
            case com.privetix.common.R.id.tv_cancel:
                if (clickListener != null) {
                    clickListener.cancel();
                }
                break;
            case R.id.tv_sure:
                // The preference is written only when a listener is set, after sure() returns;
                // cancel writes nothing. Example: with the mark on, setFamilarWord receives false.
                if (clickListener != null) {
                    clickListener.sure();
                    IdentSPUtil.INSTANCE.setFamilarWord(!tv_is_not_show.isSelected());
                }
                break;
        }
    }

    /**
     * Back-key and outside-touch dismissal are turned off on the first build; later calls reshow
     * the cached popup.
     */
    public void showPop() {
        if (show == null)
            show = new XPopup.Builder(getContext())
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(this)
                    .show();
        else
            show.show();
    }
}
