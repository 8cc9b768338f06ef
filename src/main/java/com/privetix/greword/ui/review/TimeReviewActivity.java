/*
 * Lets the user choose a start date and an end date on a month calendar, then fetches the word
 * packs in that range and offers to review either all words or only the wrong ones. A month change
 * on the calendar fetches the dates to mark for that month. A date tap is checked against the
 * other end of the range and written into whichever of the two date labels is active, and a pack
 * query runs once both labels hold dates. The last query result is kept in data, which the two
 * review buttons read before launching ReviewModelActivity with the matching id list. The date
 * labels' text is the only record of the chosen range.
 */
package com.privetix.greword.ui.review;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.utils.DateUtil;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.review.ReviewPackTimeData;
import com.privetix.factory.data.review.ReviewTimeBean;
import com.privetix.factory.data.review.ReviewTimePackData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.ui.review.adapter.TimeReviewPackAdapter;
import com.privetix.greword.view.calendar.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeReviewActivity extends BaseActivity {
    public static void show(Context context) {
        Intent intent = new Intent(context, TimeReviewActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.view_start_time_line)
    View viewStartTimeLine;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.view_end_time_line)
    View viewEndTimeLine;
    @BindView(R.id.calendar)
    CalendarView calendar;
    @BindView(R.id.tv_review_all)
    TextView tvReviewAll;
    @BindView(R.id.tv_review_wrong_word)
    TextView tvReviewWrongWord;
    @BindView(R.id.recycler_pack_list)
    RecyclerView recycler_pack_list;
    /**
     * True while the start label is active. Only setSeletedStartTime changes it, so switching to
     * the end label has to call that method with false.
     */
    private boolean isSelectStartTime = true;
    TimeReviewPackAdapter adapter;

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("时间复习");
        setSeletedStartTime(true);
        calendar.setOnCalendarChangeListener(new CalendarView.OnCalendarChangeListener() {//日期变化时
            @Override
            public void onCalendarChange(CalendarView view, String data) {
                getData();//重新查询数据
            }
        });
        calendar.setOnCalendarDateSelectListener(new CalendarView.OnCalendarDateSelectListener() {
            @Override
            public void onCalendarDateSelect(CalendarView view, String date, int day) {
                // A rejected date leaves both labels unchanged; judgeTime has already shown the
                // reason.
                if (judgeTime(date)) {
                    if (isSelectStartTime) {//选择开始日期
                        tvStartTime.setText(date);
                        if (isEditeEndTime()) {//已经选择了结束日期，需要去查询包的数据
                            getTimePackInfo();
                        }
                    } else {//选择结束日期,
                        tvEndTime.setText(date);
                        // initData always fills the start label, so picking an end date is enough
                        // to run the query.
                        getTimePackInfo();
                    }
                }

            }
        });

        adapter = new TimeReviewPackAdapter();
        recycler_pack_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_pack_list.setAdapter(adapter);
    }

    private void getTimePackInfo() {
        // Sends the label texts as they stand; callers reach this only after an end date has been
        // put in the end label.
        HttpUtil.getTimePackInfo(tvStartTime.getText().toString(), tvEndTime.getText().toString())
                .subscribe(new BaseObserver<BaseResult<ReviewTimePackData>>() {
                    @Override
                    protected void onSuccess(BaseResult<ReviewTimePackData> resultBeen) {
                        // A failed result or a network error shows the message and keeps data and
                        // the list from the previous query.
                        if (resultBeen.isSuccess()) {
                            referUI(resultBeen.getData());
                        } else {
                            toTast(resultBeen.getMessage());
                        }
                    }

                    @Override
                    public void onFail(ResponseThrowable e) {
                        toTast(e.message);
                    }
                });
    }

    /**
     * Null until the first successful pack query; the review buttons treat null as no range chosen
     * yet.
     */
    private ReviewTimePackData data;

    private void referUI(ReviewTimePackData data) {
        this.data = data;
        // The count is wrapped in a grey font tag and rendered as HTML, so an allNum of 12 shows
        // the label followed by a grey (12).
        String allText = "复习全部<font color ='#888888'>(" + data.getAllNum() + ")</font>";
        tvReviewAll.setText(HtmlUtil.fromHtml(allText));

        String wrongText = "复习错词<font color ='#888888'>(" + data.getFalseNum() + ")</font>";
        tvReviewWrongWord.setText(HtmlUtil.fromHtml(wrongText));

        // A null pack list empties the list.
        if (data.getInfo() != null) {
            adapter.replaceData(data.getInfo());
        } else {
            adapter.setList(null);
        }
    }

    /**
     * Returns true when the tapped date keeps the range ordered. As a start date it must not be
     * later than an end date already set; as an end date it must not be earlier than the start
     * label. An unparseable date on either side also counts as out of order.
     */
    private boolean judgeTime(String curSelectDate) {
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();

        if (isSelectStartTime) {//选择开始日期
            if (isEditeEndTime()) {//已经选择了结束日期，需要保证开始日期不能大于结束日期
                if (compare(curSelectDate, endTime)) {
                    return true;
                }
                toTast("开始日期不能大于结束日期");
                return false;
            } else {//还未选择结束日期,那么没有结束日期作为参考，不用限定当前选择的日期
                return true;
            }
        } else {//选择结束日期,需要保证结束日期不能小于开始日期
            if (compare(startTime, curSelectDate)) {
                return true;
            }
            toTast("结束日期不能小于开始日期");
            return false;
        }
    }

    /**
     * 判断是否已经编辑了结束时间
     */
    private boolean isEditeEndTime() {
        String[] split = tvEndTime.getText().toString().split("-");
        // The placeholder set in initData contains no '-' and splits into one part, so any text
        // with at least one hyphen counts as a chosen end date.
        return split.length >= 2;
    }

    /**
     * 判断时间大小,
     *
     * @param beginTime 开始日期
     * @param endtime   结束日期
     * @return 开始日期小于等于结束日期时为 true
     */
    public boolean compare(String beginTime, String endtime) {
        // A new formatter per call, using the same pattern initData uses to fill the start label.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                TimeUtil.YYYY_MM_DD);
        Date begindate = null;
        Date enddate = null;
        try {
            begindate = dateFormat.parse(beginTime);
            enddate = dateFormat.parse(endtime);
        } catch (ParseException e) {
            // Either string failing to parse returns false, which judgeTime reports as an ordering
            // error.
            return false;
        }
        // Equal dates pass, so a one-day range with the same start and end is allowed.
        if (begindate.before(enddate) || begindate.equals(enddate)) {//开始日期必须小于等于结束日期
            return true;
        }
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_time_review;
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs the month-mark query for the calendar's current month; the pack query waits until
        // an end date is picked.
        getData();
        tvStartTime.setText(DateUtil.getCurrentDay(TimeUtil.YYYY_MM_DD));
        // The placeholder has no hyphen, so isEditeEndTime reports no end date until a real date
        // replaces it.
        tvEndTime.setText("结束日期");
    }

    /**
     * 获取月份标记
     */
    private void getData() {
        // Queries by the calendar's current year and month and hands each returned entry's
        // createDay to the calendar as a day to mark.
        HttpUtil.getReviewTimeData(calendar.getCurrentYearAndMonth())
                .subscribe(new BaseObserver<BaseResult<ReviewPackTimeData>>() {
                    @Override
                    protected void onSuccess(BaseResult<ReviewPackTimeData> resultBeen) {
                        if (resultBeen.isSuccess()) {
                            List<ReviewTimeBean> info = resultBeen.getData().getInfo();

                            List<String> datas = new ArrayList<>();
                            // A null list returns early and leaves the calendar's earlier marks
                            // untouched, while an empty list still reaches setData as an empty
                            // list.
                            if (info == null) {
                                return;
                            }
                            for (int i = 0; i < info.size(); i++) {
                                datas.add(info.get(i).getCreateDay());
                            }
                            calendar.setData(datas);
                        } else {
                            toTast(resultBeen.getMessage());
                        }
                    }

                    @Override
                    public void onFail(ResponseThrowable e) {
                        toTast(e.message);
                    }
                });


    }

    /**
     * Records which label is active, then paints the start label and its underline in the accent
     * color when selected and grey otherwise.
     */
    private void setSeletedStartTime(boolean isSeleted) {
        isSelectStartTime = isSeleted;
        int textColor = R.color.colorAccent;
        int lineColor = R.color.colorAccent;//默认选中



        if (!isSeleted) {//如果点击不是开始时间

            textColor = R.color.font_dark_light;
            lineColor = R.color.point_grey_indicator;
        }
        tvStartTime.setTextColor(getResources().getColor(textColor));
        viewStartTimeLine.setBackground(getResources().getDrawable(lineColor));

    }

    /**
     * Only repaints the end label and its underline; it never touches isSelectStartTime.
     */
    private void setSeletedEndTime(boolean isSeleted) {
        int textColor = R.color.colorAccent;
        int lineColor = R.color.colorAccent;//默认选中
        if (!isSeleted) {//如果点击不是结束时间
            textColor = R.color.font_dark_light;
            lineColor = R.color.point_grey_indicator;
        }
        tvEndTime.setTextColor(getResources().getColor(textColor));
        viewEndTimeLine.setBackground(getResources().getDrawable(lineColor));
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_review_all, R.id.tv_review_wrong_word})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time://开始时间
                setSeletedStartTime(true);
                setSeletedEndTime(false);
                break;
            case R.id.tv_end_time://结束日期
                setSeletedEndTime(true);
                // This setSeletedStartTime(false) call is what switches later date taps over to
                // the end label.
                setSeletedStartTime(false);
                break;
            case R.id.tv_review_all://复习全部
                // data is null before any successful pack query, so the user is asked to pick a
                // range first.
                if (data == null) {
                    toTast("请选择时间段进行复习");
                    return;
                }
                if (data.getAllNum() == 0) {
                    toTast("该时间段没有可复习单词");
                    return;
                }
                // Passes the all-words id list; ReviewModelActivity also rejects an empty list on
                // its own.
                ReviewModelActivity.show(this, (ArrayList<String>) data.getAllWordsId());
                break;
            case R.id.tv_review_wrong_word://复习错词
                if (data == null) {
                    toTast("请选择时间段进行复习");
                    return;
                }
                if (data.getFalseNum() == 0) {
                    toTast("该时间段没有可复习单词");
                    return;
                }
                // Same checks as review-all, but gated on the false count and passing the
                // wrong-word ids.
                ReviewModelActivity.show(this, (ArrayList<String>) data.getFalseWordsId());
                break;
            default:
                break;
        }
    }


    private void toTast(String s) {
        ToastUtils.showShort(s);
    }
}
