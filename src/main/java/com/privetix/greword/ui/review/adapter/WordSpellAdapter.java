package com.privetix.greword.ui.review.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.review.ReviewSpellBean;
import com.privetix.greword.R;

/**
 * Letter-group tiles of the dictation mode; a tile already placed in the answer is greyed.
 */
public class WordSpellAdapter extends QuikRecyclerAdapter<ReviewSpellBean> {

    public WordSpellAdapter() {
        super(R.layout.item_word_spell);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewSpellBean item) {
        helper.setText(R.id.word_spilt, item.getContent());
        helper.getView(R.id.word_spilt).setAlpha(item.isSelect() ? 0.3f : 1f);
    }
}
