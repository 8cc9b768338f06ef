/*
 * Binds each LowSentenceBean to one text row, with the English sentence and its Chinese text
 * joined by two spaces; LowSentenceAdapter uses it as its nested list.
 */
package com.privetix.greword.ui.word.recite.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.greword.R;


public class LowSentenceContentAdapter extends BaseQuickAdapter<RecitWordBeen.LowSentenceBean, BaseViewHolder> {
    public LowSentenceContentAdapter() {
        super(R.layout.item_low_sentence_list_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecitWordBeen.LowSentenceBean item) {
        String text = item.getEnglish() + "  " + item.getChinese();
        helper.setText(R.id.tv_low_sentence_content, text);
    }

}
