/*
 * Binds each word-package entry to item_layout_my_package. It shows the entry's name, a
 * learned/total count and a matching progress bar, over a background image that cycles by
 * position.
 */
package com.privetix.greword.ui.person.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.word.MyWordPackageData;
import com.privetix.greword.R;

public class MyPackageAdapter extends QuikRecyclerAdapter<MyWordPackageData.PackData> {

    public MyPackageAdapter() {
        super(R.layout.item_layout_my_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWordPackageData.PackData item) {
        ImageView bgIv = helper.getView(R.id.iv_review_bg);
        ProgressBar progressBar = helper.getView(R.id.progress);
        helper.setText(R.id.item_name, item.getName());
        helper.setText(R.id.tv_progress, item.getUserWords() + "/" + item.getTotal());
        // Backgrounds repeat every three rows. For example, adapter position 4 gives 4 % 3 = 1,
        // which selects the second image.
        int bgIndex = helper.getAdapterPosition() % 3;
        if (bgIndex == 0) {
            bgIv.setImageResource(R.mipmap.review_bj_word1);
        } else if (bgIndex == 1) {
            bgIv.setImageResource(R.mipmap.review_bj_word2);
        } else if (bgIndex == 2) {
            bgIv.setImageResource(R.mipmap.review_bj_word3);
        }
        // Total and user count arrive as strings, and parseInt throws NumberFormatException if
        // either is not a plain integer. With total "500" and user words "120", the bar gets max
        // 500 and progress 120, and the text reads 120/500.
        int cntVal = Integer.parseInt(item.getTotal());
        int userVal = Integer.parseInt(item.getUserWords());
        progressBar.setMax(cntVal);
        progressBar.setProgress(userVal);
    }
}
