/*
 * Shows a centred popup for picking random or sequential word order. The sort code set by the
 * caller selects the matching option when the popup is built. Tapping an option updates the
 * highlight and the code, and confirming passes the current code to the callback.
 */
package com.privetix.greword.ui.word.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class ChooseOrderDialog extends CenterPopupView implements View.OnClickListener {

    private BasePopupView show;

    TextView tv_order;
    TextView tv_random;
    // 1: 随机, 2: 顺序
    private int sort;

    public ChooseOrderDialog(Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_order;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_order = findViewById(R.id.tv_order);
        tv_random = findViewById(R.id.tv_random);
        tv_random.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        // The code must be set with setSort before the popup content is built for this highlight
        // to apply. Any value other than 1 or 2 leaves neither option selected.
        if (sort == 1) {
            tv_random.setSelected(true);
        } else if (sort == 2) {
            tv_order.setSelected(true);
        }
    }

    /**
     * Returns this so it can be chained with setDialogCallBack and showPop.
     */
    public ChooseOrderDialog setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public interface IDialogCallBack {

        void onSure(ChooseOrderDialog dialog, int sort);
    }

    private IDialogCallBack dialogCallBack;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // Confirming does not dismiss the popup. The callback receives the dialog so it can
            // close it itself, and nothing happens when no callback is set.
            case R.id.submit:
                if (dialogCallBack != null) {
                    dialogCallBack.onSure(this,sort);
                }
                break;
            // The two options are exclusive. Selecting one clears the other, and the stored code
            // is changed right away, so confirming sends the last option tapped.
            case R.id.tv_order:
                tv_order.setSelected(true);
                tv_random.setSelected(false);
                sort = 2;
                break;
            case R.id.tv_random:
                tv_order.setSelected(false);
                tv_random.setSelected(true);
                sort = 1;
                break;
        }
    }

    /**
     * The popup is built on the first call and reused after that. Tap-outside and back behaviour
     * are left at the library defaults.
     */
    public void showPop() {
        if (show == null) {
            show = new XPopup.Builder(getContext())
                    .asCustom(this)
                    .show();
        } else {
            show.show();
        }
    }

    public ChooseOrderDialog setDialogCallBack(IDialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }
}
