/*
 * Shows one tab button per WordListBtnBean, using its name and marking the TextView selected when
 * the bean's isSelect is true. The selection state is kept in the beans, so changing isSelect
 * shows up on screen only after the row is bound again.
 */
package com.privetix.greword.ui.word.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.factory.data.word.WordListBtnBean;
import com.privetix.greword.R;

import java.util.List;

public class WordListTabAdapter extends BaseQuickAdapter<WordListBtnBean, BaseViewHolder> {
    public WordListTabAdapter(List<WordListBtnBean> data) {
        super(R.layout.item_word_list_btn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordListBtnBean item) {
        helper.setText(R.id.tv_btn, item.getName());
        TextView tv = helper.getView(R.id.tv_btn);
        // Set on every bind, so a recycled view loses the selection state of the item it showed
        // before.
        tv.setSelected(item.isSelect());
    }
}
