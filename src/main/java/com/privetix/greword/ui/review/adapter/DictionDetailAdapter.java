/*
 * Binds each string as-is to the tv_content text of the item_review_detail row, the same row
 * layout ReviewDetailAdapter uses for answer options.
 */
package com.privetix.greword.ui.review.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.greword.R;

/**
 * Lines of a dictionary explanation, one text row each.
 */
public class DictionDetailAdapter extends QuikRecyclerAdapter<String> {

    public DictionDetailAdapter() {
        super(R.layout.item_review_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
