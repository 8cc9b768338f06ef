/*
 * Binds each WordErrorItemData to an item_word_error_child row with its title and a check view
 * whose selected state mirrors the item's flag. WordErrorAdapter uses it for its nested option
 * lists and changes those flags on tap.
 */
package com.privetix.greword.ui.feedback;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.greword.R;

public class WordErrorItemAdapter extends QuikRecyclerAdapter<WordErrorItemData> {
    public WordErrorItemAdapter() {
        super(R.layout.item_word_error_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordErrorItemData item) {
        helper.setText(R.id.tv1, item.getTitle());
        helper.getView(R.id.check_1).setSelected(item.isSelected());
    }
}
