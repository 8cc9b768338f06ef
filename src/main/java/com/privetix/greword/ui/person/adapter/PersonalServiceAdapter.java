/*
 * Binds each PersonalFunctionBean to an item_personal_service row. It sets only the title text and
 * the icon taken from the bean's drawable id, and writes no tv_other text.
 */
package com.privetix.greword.ui.person.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.person.PersonalFunctionBean;
import com.privetix.greword.R;

public class PersonalServiceAdapter extends QuikRecyclerAdapter<PersonalFunctionBean> {

    public PersonalServiceAdapter() {
        super(R.layout.item_personal_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalFunctionBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView ivTag = helper.getView(R.id.iv_tag);
        ivTag.setImageResource(item.getDrawableId());
    }
}
