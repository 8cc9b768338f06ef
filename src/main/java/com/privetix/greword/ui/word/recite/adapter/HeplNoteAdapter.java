/*
 * Binds each Mnemonic to one row of the shared sentence-content layout, showing its word and then
 * its content.
 */
package com.privetix.greword.ui.word.recite.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.factory.data.recite.Mnemonic;
import com.privetix.greword.R;

/**
 * 助记的适配器
 */


public class HeplNoteAdapter extends BaseQuickAdapter<Mnemonic, BaseViewHolder> {

    public HeplNoteAdapter() {
        super(R.layout.item_low_sentence_list_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, Mnemonic item) {
        // Example: word "ab" and content "cd" give the text "ab  cd".
        String text = item.getWord() + "  " + item.getContent();
        helper.setText(R.id.tv_low_sentence_content, text);
    }

}
