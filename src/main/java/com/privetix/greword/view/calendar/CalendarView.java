/*
 * Builds and shows a one-month calendar grid with a week header, previous/next arrows and a
 * year-month title, all driven by the one calendar shared through CalendarUtil. initCurrentMonth
 * reads that calendar and lays out Sunday-first rows of MonthDayBean cells: trailing days of the
 * previous month, every day of the viewed month and leading days of the next month. It then sizes
 * the cells, hands the list to MonthAdapter and reports the month change. The arrows shift the
 * shared calendar and rebuild. Tapping a day selects it, and setData marks dates with a dot.
 */
package com.privetix.greword.view.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privetix.common.utils.DateUtil;
import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.StringUtil;
import com.privetix.common.utils.TimeUtil;
import com.privetix.greword.R;
import com.privetix.greword.view.calendar.adapter.MonthAdapter;
import com.privetix.greword.view.calendar.adapter.WeekAdapter;
import com.privetix.greword.view.calendar.bean.MonthDayBean;
import com.privetix.greword.view.calendar.util.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CalendarView extends LinearLayout implements View.OnClickListener {
    private String[] months = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    private List<MonthDayBean> list;
    private Calendar calendar;
    private ImageView iv_last_month;
    private ImageView iv_next_month;
    private TextView tv_year_and_month;
    private LinearLayout ll_calendar;
    private LinearLayout ll_date_info;
    RecyclerView recycler_month;
    RecyclerView recycler_week;
    WeekAdapter weekAdapter;
    MonthAdapter monthAdapter;
    private int row = 1;//月份行数，计算高度使用。
    int viewHeight = 0;
    private OnCalendarDateSelectListener onCalendarDateSelectListener;//日期选择事件
    private OnCalendarChangeListener onCalendarChangeListener;//日历月份更换

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below search this view.
        View view = View.inflate(getContext(), R.layout.layout_view_calendar, this);
        initView(view);
        initData();
    }

    private void initView(View view) {
        tv_year_and_month = view.findViewById(R.id.tv_year_and_month);
        ll_calendar = view.findViewById(R.id.ll_calendar);
        ll_date_info = view.findViewById(R.id.ll_date_info);
        iv_last_month = view.findViewById(R.id.iv_last_month);
        iv_next_month = view.findViewById(R.id.iv_next_month);
        iv_next_month.setOnClickListener(this);
        iv_last_month.setOnClickListener(this);
        recycler_month = view.findViewById(R.id.recycler_month);
        recycler_week = view.findViewById(R.id.recycler_week);
        // Both grids use seven columns, one week per row, so header columns line up with the day
        // cells beneath them.
        recycler_week.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recycler_month.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recycler_week.setAdapter(weekAdapter = new WeekAdapter());
        recycler_month.setAdapter(monthAdapter = new MonthAdapter());
        monthAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MonthDayBean monthDayBean = monthAdapter.getItem(position);
                // Only cells of the viewed month react; the neighbouring-month cells carry no date
                // to report.
                if (monthDayBean.isCurrentMonth()) {
                    // Clearing every other cell keeps at most one cell selected, which also
                    // removes today's initial highlight.
                    for (int i = 0; i < monthAdapter.getData().size(); i++) {
                        if (position == i) {
                            monthAdapter.getData().get(i).setSelect(true);
                        } else {
                            monthAdapter.getData().get(i).setSelect(false);
                        }
                    }
                    if (onCalendarDateSelectListener != null) {
                        // The listener gets the cell's yyyy-MM-dd date and its day label converted
                        // to an int.
                        onCalendarDateSelectListener.onCalendarDateSelect(CalendarView.this, monthDayBean.getDate(), StringUtil.StringToInt(monthDayBean.getDay()));
                    }
                }
                // Rebinds all cells so colours follow the new selection; it also runs for taps on
                // neighbouring-month cells, where nothing changed.
                monthAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        initCurrentMonth();
    }

    /**
     * 初始化月份
     */
    private void initCurrentMonth() {
        // The title comes from the shared calendar, so it shows whichever month the last
        // setCalendar call moved to.
        tv_year_and_month.setText(CalendarUtil.getInstance().getYearAndMonth());
        int currentDays = CalendarUtil.getInstance().getCurrentMonthDays();
        LogUtil.logI("CalendarView", "" + currentDays);
        int lastDays = CalendarUtil.getInstance().getLastMonthDays();
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so day - 1 is the number of leading
        // cells in a Sunday-first row. This call also sets the shared calendar to the 1st.
        int day = CalendarUtil.getInstance().getFirstDayOfMonth(); //1号是星期几
        int totalDay = day + currentDays;
        totalDay = totalDay - 1;//总天数
        // With the 1st on a Wednesday (4) in a 31-day month, totalDay is 4 + 31 - 1 = 34 cells, 34
        // % 7 = 6, so 1 trailing cell fills the fifth row.
        int endDay = (totalDay % 7) == 0 ? 0 : 7 - totalDay % 7;//补满最后一行所需的天数
        LogUtil.logI("CalendarView", totalDay + "endDay" + endDay);
        list = new ArrayList<>();
        //这里先添加上个月份最后几天。第一天
        for (int i = 0; i < day - 1; i++) {
            MonthDayBean monthDayBean = new MonthDayBean();
            monthDayBean.setDay((lastDays - i) + "");
            monthDayBean.setCurrentMonth(false);
            list.add(monthDayBean);
        }
        // The loop adds previous-month days counting down, e.g. 30, 29, 28; reversing puts them in
        // calendar order 28, 29, 30.
        Collections.reverse(list);//反转list
        //这里添加本月的日期
        for (int i = 0; i < currentDays; i++) {
            MonthDayBean monthDayBean = new MonthDayBean();
            monthDayBean.setDay((i + 1) + "");
            String strDay = String.format("%02d", i + 1);
            // The date string is the yyyy-MM month plus a two-digit day, and setData and the
            // select listener match against exactly this form.
            monthDayBean.setDate(CalendarUtil.getInstance().getCurrentYearMonth() + "-" + strDay);
            // Today's cell starts selected only when the viewed month contains today and
            // DateUtil's string uses the same yyyy-MM-dd form.
            if (DateUtil.getCurrentDay(TimeUtil.YYYY_MM_DD).equals(monthDayBean.getDate())) {
                monthDayBean.setSelect(true);
            } else {
                monthDayBean.setSelect(false);
            }
            monthDayBean.setCurrentMonth(true);
            list.add(monthDayBean);
        }
        // Trailing cells get no date, so setData never puts a dot on them.
        for (int i = 0; i < endDay; i++) {
            MonthDayBean monthDayBean = new MonthDayBean();
            monthDayBean.setDay((i + 1) + "");
            monthDayBean.setCurrentMonth(false);
            list.add(monthDayBean);
        }
        this.row = totalDay / 7;//行数
        // This rounds up: 34 cells give 5 rows, and a 28-day month starting on Sunday fills
        // exactly 28 cells and gives 4.
        if (totalDay % 7 > 0) {
            row = totalDay / 7 + 1;//行数
        }
        // A measure spec of 0 means UNSPECIFIED with size 0, so these measure at natural size and
        // make measured heights available before layout.
        this.measure(0, 0);
        recycler_week.measure(0, 0);
        ll_date_info.measure(0, 0);
        recycler_week.getMeasuredHeight();
        // setHeight divides ll_calendar's measured height by the row count just computed; it runs
        // only when viewHeight is nonzero.
        if (viewHeight != 0) {
            setHeight(viewHeight);
        }
        // Fresh beans replace the old ones, so dots and selection from the previous month are
        // dropped and setData has to be called again for the new month.
        monthAdapter.replaceData(list);
        recycler_month.measure(0, 0);
        ll_calendar.measure(0, 0);
        // The constructor's first build runs before any listener can be set, so only later month
        // changes reach it.
        if (onCalendarChangeListener != null) {
            onCalendarChangeListener.onCalendarChange(this, CalendarUtil.getInstance().getCurrentYearMonth());
        }
    }

    /**
     * 设置小绿点
     */
    public void setData(List<String> dateList) {
        // A null or empty list leaves existing dots as they are.
        if (dateList == null || dateList.size() == 0) {
            return;
        }
        for (MonthDayBean monthDayBean : monthAdapter.getData()) {
            // Matching is exact, so entries must be yyyy-MM-dd strings like the cell dates; dots
            // are only added here, never cleared.
            if (!TextUtils.isEmpty(monthDayBean.getDate()) && dateList.contains(monthDayBean.getDate())) {
                LogUtil.logI("CalendarView", "" + monthDayBean.getDate());
                monthDayBean.setShowPoint(true);
            }
        }
        monthAdapter.notifyDataSetChanged();
    }

    public void setHeight(int height) {
        // E.g. 300 px over 5 rows gives 60 per row; the height argument is only logged, and row
        // starts at 1 so the divisor is never zero.
        int averageHeight = ll_calendar.getMeasuredHeight() / row;//平均高度
        LogUtil.logI("initCurrentMonth", averageHeight + "平均高度");
        monthAdapter.setItemHeight(averageHeight);
        LogUtil.logI("totalHeight", height + "");
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener onCalendarChangeListener) {
        this.onCalendarChangeListener = onCalendarChangeListener;
    }

    public void setOnCalendarDateSelectListener(OnCalendarDateSelectListener onCalendarDateSelectListener) {
        this.onCalendarDateSelectListener = onCalendarDateSelectListener;
    }

    public interface OnCalendarChangeListener {
        void onCalendarChange(CalendarView calendarView, String yearMonth);
    }

    public interface OnCalendarDateSelectListener {
        void onCalendarDateSelect(CalendarView calendarView, String date, int day);
    }

    @Override
    public void onClick(View v) {
        // Each arrow moves the shared calendar one month and rebuilds the grid, so every view
        // reading CalendarUtil sees the new month.
        switch (v.getId()) {
            case R.id.iv_last_month:
                CalendarUtil.getInstance().setCalendar(-1);
                initCurrentMonth();
                break;
            case R.id.iv_next_month:
                CalendarUtil.getInstance().setCalendar(1);
                initCurrentMonth();
                break;
        }
    }

    public void getCurrentDay() {
    }


    /**
     * 当前正在看的月份数:yyyy-mm
     */
    public String getCurrentYearAndMonth() {
        // Returns the viewed month as yyyy-MM with a zero-padded month, read from the shared
        // calendar.
        return CalendarUtil.getInstance().getYearAndMonthNoTitle();
    }
}
