/*
 * Feeds the seven fixed day names, Sunday first, to a BaseQuickAdapter and builds each cell in
 * code in onCreateDefViewHolder: a centred 12 sp grey TextView with 8 dp of padding above and
 * below. Cells therefore do not come from the layout id 0 given to the superclass.
 */
package com.privetix.greword.view.calendar.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.utils.SizeUtils;
import com.privetix.greword.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Week-day header of the calendar, Sunday first; each cell is a centred TextView.
 */
public class WeekAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WeekAdapter() {
        // Wrapping the list in an ArrayList gives the adapter a list it can resize, which
        // Arrays.asList alone does not allow.
        super(0, new ArrayList<>(Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")));
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // The view is created without a parent, so RecyclerView.LayoutParams are set here.
        // MATCH_PARENT makes it fill the cell's width, so the text centres within the column.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8));
        textView.setTextSize(12);
        textView.setTextColor(parent.getResources().getColor(R.color.font_grey_tip));
        return new BaseViewHolder(textView);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView) helper.itemView).setText(item);
    }
}
