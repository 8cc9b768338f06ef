/*
 * Binds each review package into an item_review_pack row: the cover through GlideUtil, then the
 * name, the counters and a progress bar.
 */
package com.privetix.greword.ui.review.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.review.ReviewPackBean;
import com.privetix.greword.R;

/**
 * A word package that has words to review: cover, name, review progress and wrong-word count.
 */
public class ReviewPackAdapter extends QuikRecyclerAdapter<ReviewPackBean> {

    public ReviewPackAdapter() {
        super(R.layout.item_review_pack);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewPackBean item) {
        // The image field is a path that is appended to a fixed host prefix.
        GlideUtil.load("https://media.example" + item.getImage(), helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_cat_name, item.getName())
                .setText(R.id.tv_number, "已复习" + item.getDoNum() + "/" + item.getAllNum())
                .setText(R.id.tv_wrong_num, "错词" + item.getFalseNum());
        ProgressBar progress = helper.getView(R.id.progress);
        // Max is set before progress because setProgress clamps to the current max. For doNum 12
        // of allNum 40, the bar shows 12/40 and is not cut off by a smaller max left from a
        // recycled row.
        progress.setMax(item.getAllNum());
        progress.setProgress(item.getDoNum());
    }
}
