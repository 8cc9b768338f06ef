/*
 * Shows a bottom sheet with a yes and a no option, reports the tapped one through OnChooseListener
 * as a boolean, and then closes. The no option is marked selected when the content is initialised,
 * and the mark follows the last tap. showPop builds the XPopup wrapper once and reshows the cached
 * one afterwards.
 */
package com.privetix.greword.ui.word.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

public class ReadAloudSentenceDialog extends BottomPopupView implements View.OnClickListener {
    private BasePopupView show;
    private TextView tvSentenceNo;
    private TextView tvSentenceYes;
    OnChooseListener onChooseListener;

    public ReadAloudSentenceDialog(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvSentenceNo = findViewById(R.id.tv_sentence_no);
        tvSentenceYes = findViewById(R.id.tv_sentence_yes);
        tvSentenceNo.setSelected(true);
        tvSentenceNo.setOnClickListener(this);
        tvSentenceYes.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_read_alound_sentence;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sentence_no:
                if (onChooseListener != null) {
                    onChooseListener.onChoose(false);
                }
                tvSentenceNo.setSelected(true);
                tvSentenceYes.setSelected(false);
                break;
            case R.id.tv_sentence_yes:
                if (onChooseListener != null) {
                    onChooseListener.onChoose(true);
                }
                tvSentenceYes.setSelected(true);
                tvSentenceNo.setSelected(false);
                break;
        }
        dismiss();
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.onChooseListener = listener;
    }

    public interface OnChooseListener {
        void onChoose(boolean isShowSentence);
    }

    /**
     * The first call builds and caches the popup with XPopup defaults; later calls reuse it.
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
