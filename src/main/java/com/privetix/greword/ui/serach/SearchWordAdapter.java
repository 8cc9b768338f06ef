/*
 * Adapter for the search result list: each WordSearchBean row uses search_question_item_layout,
 * and convert writes only the bean's word into its search_link_content text view.
 */
package com.privetix.greword.ui.serach;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.word.WordSearchBean;
import com.privetix.greword.R;

public class SearchWordAdapter extends QuikRecyclerAdapter<WordSearchBean> {

    public SearchWordAdapter() {
        super(R.layout.search_question_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WordSearchBean wordSearchBean) {
        baseViewHolder.setText(R.id.search_link_content, wordSearchBean.getWord());
    }
}
