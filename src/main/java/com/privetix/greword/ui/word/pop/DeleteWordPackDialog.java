/*
 * Shows a centered confirmation popup for deleting a word pack, with two mutually exclusive rows
 * for keeping or dropping the data. The keep row is marked selected when the content is
 * initialised, and tapping either row moves the mark. The confirm and cancel buttons report the
 * outcome through OnCloseListener as a pair of flags. showPop builds the XPopup wrapper on its
 * first call and reshows the cached one afterwards.
 */
package com.privetix.greword.ui.word.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class DeleteWordPackDialog extends CenterPopupView implements View.OnClickListener {
    private OnCloseListener onCloseListener;
    private BasePopupView show;

    public DeleteWordPackDialog(Context context) {
        super(context);
    }

    TextView tv_drop_the_data_icon;
    TextView tv_keep_the_data_icon;

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_drop_the_data_icon = findViewById(R.id.tv_drop_the_data_icon);
        tv_keep_the_data_icon = findViewById(R.id.tv_keep_the_data_icon);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.ll_drop_the_data).setOnClickListener(this);
        findViewById(R.id.ll_keep_the_data).setOnClickListener(this);
        // Keep is the default, so confirming without touching a row reports isKeepData true.
        tv_keep_the_data_icon.setSelected(true);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_delete_word_pack;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (onCloseListener != null) {
                    onCloseListener.onCloseListener(false, false);
                }
                break;
            case R.id.tv_sure:
                if (tv_drop_the_data_icon.isSelected()) {
                    if (onCloseListener != null) {
                        onCloseListener.onCloseListener(false, true);
                    }
                } else {
                    if (onCloseListener != null) {
                        onCloseListener.onCloseListener(true, true);
                    }
                }
                break;
            case R.id.ll_drop_the_data:
                tv_drop_the_data_icon.setSelected(true);
                tv_keep_the_data_icon.setSelected(false);
                break;
            case R.id.ll_keep_the_data:
                tv_drop_the_data_icon.setSelected(false);
                tv_keep_the_data_icon.setSelected(true);
                break;
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * isDelete is false only for cancel; isKeepData is true only when confirming with the keep row
     * selected.
     */
    public interface OnCloseListener {
        void onCloseListener(boolean isKeepData, boolean isDelete);
    }

    /**
     * The first call wraps this view with XPopup.Builder and caches the returned popup; later
     * calls reshow that cached instance instead of building a new one.
     */
    public void showPop() {
        if (show == null)
            show = new XPopup.Builder(getContext())
                    .asCustom(this)
                    .show();
        else
            show.show();
    }
}
