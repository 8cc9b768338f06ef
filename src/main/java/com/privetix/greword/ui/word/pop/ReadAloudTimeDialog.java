/*
 * Shows a bottom sheet with three choices and reports the tapped one through
 * OnChooseReadTimeListener as the number 1, 2 or 3 before closing. The first choice is marked
 * selected when the content is initialised, and each tap leaves exactly one of the three marked.
 * showPop builds the XPopup wrapper on its first call and reshows the cached popup on later ones.
 */
package com.privetix.greword.ui.word.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

public class ReadAloudTimeDialog extends BottomPopupView implements View.OnClickListener {
    private BasePopupView show;
    /**
     * Views for the three choices, in the same order as the values 1, 2 and 3 passed to the
     * listener.
     */
    private TextView tvTime1, tvTime2, tvTime3;
    OnChooseReadTimeListener onChooseReadTimeListener;

    public ReadAloudTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvTime1 = findViewById(R.id.tv_time_1);
        tvTime2 = findViewById(R.id.tv_time_2);
        tvTime3 = findViewById(R.id.tv_time_3);
        tvTime1.setSelected(true);
        tvTime1.setOnClickListener(this);
        tvTime2.setOnClickListener(this);
        tvTime3.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_read_aloud_time;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time_1:
                if (onChooseReadTimeListener != null) {
                    onChooseReadTimeListener.onChooseReadTime(1);
                }
                tvTime1.setSelected(true);
                tvTime2.setSelected(false);
                tvTime3.setSelected(false);
                break;
            case R.id.tv_time_2:
                if (onChooseReadTimeListener != null) {
                    onChooseReadTimeListener.onChooseReadTime(2);
                }
                tvTime1.setSelected(false);
                tvTime2.setSelected(true);
                tvTime3.setSelected(false);
                break;
            case R.id.tv_time_3:
                if (onChooseReadTimeListener != null) {
                    onChooseReadTimeListener.onChooseReadTime(3);
                }
                tvTime1.setSelected(false);
                tvTime2.setSelected(false);
                tvTime3.setSelected(true);
                break;
        }
        dismiss();
    }

    public void setOnChooseReadTimeListener(OnChooseReadTimeListener listener) {
        this.onChooseReadTimeListener = listener;
    }

    public interface OnChooseReadTimeListener {
        /**
         * time is the position of the tapped choice, from 1 to 3; the dialog itself gives it no
         * unit.
         */
        void onChooseReadTime(int time);
    }

    public void showPop() {
        if (show == null)
            show = new XPopup.Builder(getContext())
                    .asCustom(this)
                    .show();
        else
            show.show();
    }
}
