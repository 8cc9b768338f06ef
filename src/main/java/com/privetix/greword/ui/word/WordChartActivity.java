/*
 * Fetches the word report once in initData. On success it fills five count labels and a pie chart
 * from the recite-status counts, then a bar chart from the per-day list. The counts, their labels
 * and COLORS are matched by index, so all three must keep the same order.
 */
package com.privetix.greword.ui.word;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.privetix.common.utils.StringUtil;
import com.privetix.factory.data.report.WordReportBeen;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.pop.AddWechatPop;
import com.privetix.greword.view.chart.BarChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Learning report: word counts per recite status in a pie chart, words learned per day in a bar chart.
 */
public class WordChartActivity extends BaseActivity {
    /**
     * Pie colours in the order familiar, known, not known, vague, forgotten.
     */
    private static final List<Integer> COLORS = Arrays.asList(0xFF2E9E5B, 0xFF3F7FD8, 0xFFE04848, 0xFFF0BB05, 0xFF888888);

    @BindView(R.id.familiar_num)
    TextView familiarNum;
    @BindView(R.id.know_num)
    TextView knowNum;
    @BindView(R.id.not_know_num)
    TextView notKnowNum;
    @BindView(R.id.vague_num)
    TextView vagueNum;
    @BindView(R.id.forget_num)
    TextView forgetNum;
    @BindView(R.id.date_report)
    BarChartView dateReport;
    @BindView(R.id.weekChart)
    PieChart weekChart;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_chart;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tv_title.setText("背词报表");
    }

    @Override
    protected void initData() {
        super.initData();
        // Only onSuccess is overridden here, so failures are left to BaseObserver.
        HttpUtil.wordReportBeenObservable().subscribe(new BaseObserver<WordReportBeen>() {
            @Override
            protected void onSuccess(WordReportBeen report) {
                showReport(report);
            }
        });
    }

    private void showReport(WordReportBeen report) {
        // The counts arrive as strings and go through StringUtil.StringToInt before they are shown
        // and charted.
        String[] counts = {report.getFamiliar(), report.getKnow(), report.getNotKnow(), report.getVague(), report.getForget()};
        TextView[] views = {familiarNum, knowNum, notKnowNum, vagueNum, forgetNum};
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            int count = StringUtil.StringToInt(counts[i]);
            views[i].setText(String.valueOf(count));
            values.add((float) count);
        }
        // The pie gets one value and one colour per status, paired in COLORS order.
        weekChart.setData(values, COLORS);
        List<String> days = new ArrayList<>();
        List<Integer> nums = new ArrayList<>();
        // A null date list gives the bar chart two empty lists.
        if (report.getDate() != null) {
            for (WordReportBeen.DateBean bean : report.getDate()) {
                // "yyyy-MM-dd" is shown as "MM-dd" under its bar.
                String day = bean.getDay() == null ? "" : bean.getDay();
                // A day of five characters or fewer is shown whole, and a null day becomes an
                // empty label.
                days.add(day.length() > 5 ? day.substring(5) : day);
                nums.add(bean.getNum());
            }
        }
        dateReport.setData(days, nums);
    }

    /**
     * Tapping the reportAd view opens a pop-up built on this activity.
     */
    @OnClick(R.id.reportAd)
    public void onViewClicked() {
        new AddWechatPop(this).showPop();
    }
}
