/*
 * Single-choice list of feedback question types. selectPosition holds the checked row, and convert
 * copies that state into each bean's selected flag as rows are bound. getSelectData reads those
 * flags back. FeedbackActivity calls setSelectPosition when a row is tapped.
 */
package com.privetix.greword.ui.feedback;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.ChooseQuestionBean;
import com.privetix.greword.R;

public class ChooseQuestionTypeAdapter extends QuikRecyclerAdapter<ChooseQuestionBean> {
    /**
     * -1 means that no row is checked.
     */
    private int selectPosition=-1;
    public ChooseQuestionTypeAdapter() {
        super(R.layout.item_feedback_choose_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseQuestionBean item) {
        helper.setText(com.privetix.common.R.id.tv_content,item.getCotent());
        ImageView checkTv = helper.getView(R.id.iv_state);
        if (helper.getLayoutPosition()==selectPosition) {
            // Only the row at selectPosition is checked; setSelectPosition clears it when the
            // checked row is tapped again.
            checkTv.setSelected(true);
            item.setSelected(checkTv.isSelected());
        }else{
            checkTv.setSelected(false);
            item.setSelected(false);
        }

    }

    public void setSelectPosition(int position){
        // Tapping the checked row again clears the selection: with selectPosition 2, a tap on 2
        // gives -1 and a tap on 3 gives 3. notifyDataSetChanged rebinds the rows, so the icons and
        // bean flags follow the new value.
        this.selectPosition = position == selectPosition ? -1 : position;
        notifyDataSetChanged();
    }

    /**
     * Works from the flags that convert writes. If several flags are set, the last one in list
     * order is returned. Returns null when none is set.
     */
    public ChooseQuestionBean getSelectData() {
        ChooseQuestionBean selectData=null;
        for (ChooseQuestionBean datum : getData()) {
            if (datum.isSelected()) {
                selectData=datum;
            }
        }
        return selectData;
    }
}
