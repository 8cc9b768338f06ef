package com.privetix.greword.ui.person.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.greword.R;

/**
 * A plain list of text rows, such as the choices of a bottom sheet.
 */
public class BaseListAdapter extends QuikRecyclerAdapter<String> {

    public BaseListAdapter() {
        super(R.layout.item_base_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
