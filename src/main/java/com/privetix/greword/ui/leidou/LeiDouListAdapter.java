/*
 * Binds each currency history entry to a row showing its behaviour text, its time and a signed
 * amount.
 */
package com.privetix.greword.ui.leidou;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.factory.data.LeiDouBean;
import com.privetix.greword.R;

public class LeiDouListAdapter extends QuikRecyclerAdapter<LeiDouBean.DetailsBean> {
    public LeiDouListAdapter() {
        super(R.layout.item_lei_bean_detail_view);

    }

    @Override
    protected void convert(BaseViewHolder helper, LeiDouBean.DetailsBean item) {
        helper.setText(R.id.tv_bean_use_name, item.getBehavior());
        // createTime is a string of seconds, scaled by 1000 to milliseconds; text that is not a
        // number makes Long.parseLong throw.
        helper.setText(R.id.tv_time, TimeUtil.longToString(Long.parseLong(item.getCreateTime()) * 1000, "MM-dd  HH:mm"));
        // Type "1" gives a plus sign and anything else a minus, so an integral of 20 shows as +20
        // or -20.
        helper.setText(R.id.tv_bean_num, item.getType().equals("1") ? "+" + item.getIntegral() : "-" + item.getIntegral());
    }
}
