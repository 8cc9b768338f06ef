/*
 * Binds each word root entry to one text row, with its English part first and its Chinese part
 * after it.
 */
package com.privetix.greword.ui.word.recite.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.greword.R;


public class WordRootAdapter extends BaseQuickAdapter<RecitWordBeen.WordsRoot, BaseViewHolder> {
    public WordRootAdapter() {
        super(R.layout.item_word_root_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecitWordBeen.WordsRoot item) {
        // Example: "bio" with "life" gives "bio  life", and "bio" with no Chinese gives "bio  ",
        // keeping its trailing spaces.
        String english = TextUtils.isEmpty(item.getEnglish()) ? "" : item.getEnglish() + "  ";
        // 没有英文时整行留空
        String chinese = TextUtils.isEmpty(item.getEnglish()) || TextUtils.isEmpty(item.getChinese()) ? "" : item.getChinese();
        helper.setText(R.id.tv_word_content, english + chinese);
    }
}
