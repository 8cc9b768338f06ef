/*
 * Binds one grid cell per pack: its word count followed by the suffix 词, its name, and a cover
 * image loaded through GlideUtil.
 */
package com.privetix.greword.ui.word.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.word.PackageCateBean;
import com.privetix.greword.R;
import com.privetix.greword.view.RoundCornerImageView;

public class ChoosePackItemAdapter extends BaseQuickAdapter<PackageCateBean.InfoBean, BaseViewHolder> {
    public ChoosePackItemAdapter() {
        super(R.layout.item_word_pack_layout_body);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PackageCateBean.InfoBean infoBean) {
        // The number is joined straight to the suffix, so a count of 120 shows as "120词".
        baseViewHolder.setText(R.id.tv_cat_num, infoBean.getNumber() + "词");
        baseViewHolder.setText(R.id.tv_cat_name, infoBean.getName());
        RoundCornerImageView tv_cat_name_bg = baseViewHolder.getView(R.id.tv_cat_name_bg);
        // The image path from the bean is appended to a fixed host with no separator added, so the
        // path must carry its own leading slash to form a proper URL.
        GlideUtil.load("https://vocab.example" + infoBean.getImage(), tv_cat_name_bg);
    }
}
