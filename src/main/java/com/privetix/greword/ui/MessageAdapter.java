/*
 * Binds each MessagePushTable to an item_sys_message row for MessageActivity, showing its title,
 * its content and its time as formatted text.
 */
package com.privetix.greword.ui;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.greword.R;
import com.privetix.greword.greendao.data.MessagePushTable;

public class MessageAdapter extends QuikRecyclerAdapter<MessagePushTable> {
    public MessageAdapter() {
        super(R.layout.item_sys_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessagePushTable item) {
        helper.setText(R.id.tv_type, item.getTitle());
        helper.setText(R.id.tv_comtent, item.getContent());
        // The stored long time is formatted by TimeUtil using its year-month-day-hour-minute
        // pattern constant.
        helper.setText(R.id.tv_time, TimeUtil.longToString(item.getCurrentTime(),TimeUtil.YYYY_MM_DD_HH_MM));
    }
}
