/*
 * Binds each option's text and colour into the review-detail row.
 */
package com.privetix.greword.ui.review.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.review.ReviewItemBean;
import com.privetix.greword.R;

/**
 * Answer options of a review question; once answered the right one turns green, a wrong choice red.
 */
public class ReviewDetailAdapter extends QuikRecyclerAdapter<ReviewItemBean> {
    /**
     * Read at bind time, so a change shows on visible rows only when they are bound again.
     */
    private boolean showChinese;

    public ReviewDetailAdapter() {
        super(R.layout.item_review_detail);
    }

    public void setShowChinese(boolean showChinese) {
        this.showChinese = showChinese;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewItemBean item) {
        // Until the question is answered every option stays dark. After that, the right option is
        // green whatever was picked, the user's wrong pick is red, and other wrong options stay
        // dark.
        int color = R.color.font_dark_dark;
        if (item.isChoosed()) {
            if (item.isRight()) {
                color = R.color.bg_green_btn_color;
            } else if (item.isUserChoose()) {
                color = R.color.bg_red;
            }
        }
        helper.setText(R.id.tv_content, showChinese ? item.getChinese() : item.getEnglish())
                .setTextColorRes(R.id.tv_content, color);
    }
}
