/*
 * Binds each PersonalFunctionBean to an item_personal_function row: its title, the icon from its
 * drawable id, and an optional extra text in tv_other.
 */
package com.privetix.greword.ui.person.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.person.PersonalFunctionBean;
import com.privetix.greword.R;

public class PersonalFunctionAdapter extends QuikRecyclerAdapter<PersonalFunctionBean> {

    public PersonalFunctionAdapter() {
        super(R.layout.item_personal_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalFunctionBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView ivTag = helper.getView(R.id.iv_tag);
        ivTag.setImageResource(item.getDrawableId());
        // Rows whose extra text is null or empty show an empty tv_other.
        if (!TextUtils.isEmpty(item.getOthers())) {
            helper.setText(R.id.tv_other, item.getOthers());
        } else {
            // The empty text is set explicitly because row views are reused. Without it, a row
            // could keep the extra text bound for an earlier item.
            helper.setText(R.id.tv_other, "");
        }
    }
}
