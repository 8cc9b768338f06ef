/*
 * Binds MonthDayBean cells to the day-grid items. Cells of the viewed month show their number,
 * with an accent background and white text when selected and a dot when marked. Cells from
 * neighbouring months show blank grey slots. setItemHeight forces every item row to one height and
 * rebinds.
 */
package com.privetix.greword.view.calendar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.greword.R;
import com.privetix.greword.view.calendar.bean.MonthDayBean;

public class MonthAdapter extends BaseQuickAdapter<MonthDayBean, BaseViewHolder> {
    private int itemHeight;
    private boolean isMargin;//重设高度只会走一次

    @Override
    protected void convert(BaseViewHolder helper, MonthDayBean item) {
        helper.setText(R.id.tv_month_name, item.getDay());
        helper.getView(R.id.tv_month_name).setSelected(item.isSelect());
        TextView tv_month_name = helper.getView(R.id.tv_month_name);
        RelativeLayout rl_green_bg = helper.getView(R.id.rl_green_bg);
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        // Heights apply only after setItemHeight has stored a positive value; the cast requires
        // ll_item's parent in the item layout to be a LinearLayout.
        if (itemHeight > 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_item.getLayoutParams();//取ll_item当前的布局参数
            linearParams.height = itemHeight;// 高度设为itemHeight
            ll_item.setLayoutParams(linearParams);//使设置好的布局参数应用到ll_item上
        }
        if (item.isCurrentMonth()) {
            if (item.isSelect()) {
                rl_green_bg.setBackground(tv_month_name.getResources().getDrawable(R.drawable.shape_big_corner_color_accent_bg));
                tv_month_name.setTextColor(tv_month_name.getResources().getColor(R.color.font_white));
            } else {
                rl_green_bg.setBackground(null);
                tv_month_name.setTextColor(tv_month_name.getResources().getColor(R.color.font_dark_dark));
            }
            helper.getView(R.id.tv_green_point).setVisibility(item.isShowPoint() ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Blanking the text hides neighbouring-month numbers while the cell still holds its
            // grid slot.
            tv_month_name.setText("");
            tv_month_name.setTextColor(tv_month_name.getResources().getColor(R.color.font_grey_tip));
            rl_green_bg.setBackground(null);
            helper.getView(R.id.tv_green_point).setVisibility(View.INVISIBLE);
        }
    }

    public MonthAdapter() {
        super(R.layout.layout_view_month);
    }

    public void setItemHeight(int itemHeight) {
        // Only the first call subtracts 10; later calls keep the value as given, so 60 becomes 50
        // the first time and stays 60 after.
        if (!isMargin) {
            isMargin = true;
            itemHeight = itemHeight - 10;
        }
        this.itemHeight = itemHeight;
        // Rebinding every item makes convert apply the new height to rows already on screen.
        this.notifyDataSetChanged();
    }
}
