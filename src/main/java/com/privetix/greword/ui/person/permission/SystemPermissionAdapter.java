/*
 * Binds each PermissionBean to item_system_permission_layout. It fills the two text lines and a
 * status label whose text and colour depend on whether the permission is granted.
 */
package com.privetix.greword.ui.person.permission;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.greword.R;

public class SystemPermissionAdapter extends BaseQuickAdapter<PermissionBean, BaseViewHolder> {

    public SystemPermissionAdapter() {
        super(R.layout.item_system_permission_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.secondTitle, item.getSecondTitle());
        TextView answerTv = helper.getView(R.id.allowTv);
        // Granted rows show an already-allowed label in the font_dark_light colour. Other rows
        // show a permission-settings prompt in plain blue.
        if (item.isAllow()) {
            answerTv.setText("已允许");
            answerTv.setTextColor(getContext().getResources().getColor(R.color.font_dark_light));
        } else {
            answerTv.setText("权限设置");
            answerTv.setTextColor(Color.BLUE);
        }
    }
}
