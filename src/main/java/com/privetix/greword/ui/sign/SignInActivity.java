/*
 * Check-in screen that shows signed days on a calendar, a bilingual quote, an image and word
 * counts, and lets the user sign and share. initData creates shareInfo and, when a user package id
 * is stored, calls either the presenter's toSign (auto-sign launch) or getUserSignInfo. The
 * presenter answers through showDoSign, which marks today, pops the reward and reloads info, and
 * through showSignInfo, which fills shareInfo and the views. Sharing hands shareInfo to
 * SignSharePop; on success setShareRecord asks the presenter, whose showShareResult shows the
 * reward popup or a toast.
 */
package com.privetix.greword.ui.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.rx.RxHelper;
import com.privetix.common.utils.SizeUtils;
import com.privetix.common.utils.SpanUtils;
import com.privetix.common.utils.StringUtil;
import com.privetix.common.utils.ToastUtils;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.IndexBean;
import com.privetix.factory.data.ShareSignInfo;
import com.privetix.factory.data.SignBeen;
import com.privetix.factory.sp.IdentSPUtil;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.listener.IClickListener;
import com.privetix.greword.listener.ShareCallback;
import com.privetix.greword.mvp.sign.SignContract;
import com.privetix.greword.mvp.sign.SignPresenter;
import com.privetix.greword.view.RoundCornerImageView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SignInActivity extends BaseActivity<SignContract.Presenter> implements SignContract.View {
    @BindView(R.id.imcv_tem_mater_calendar_week)
    MaterialCalendarView imcvTemMaterCalendarWeek;
    @BindView(R.id.iv_sign)
    TextView ivSign;
    @BindView(R.id.iv_arrow)
    TextView iv_arrow;
    @BindView(R.id.tv_reward_explain)
    TextView tvRewardExplain;
    @BindView(R.id.tv_share_btn)
    TextView tvShareBtn;
    @BindView(R.id.tv_word_total_num)
    TextView tvWordTotalNum;
    @BindView(R.id.tv_today_num)
    TextView tvTodayNum;
    @BindView(R.id.tv_say_chinese)
    TextView tvSayChinese;
    @BindView(R.id.tv_say_eng)
    TextView tvSayEng;
    @BindView(R.id.rciv_ad)
    RoundCornerImageView rciv_ad;
    @BindView(R.id.tv_sign_days)
    TextView tvSignDays;
    /**
     * Read from the launching intent in initArgs; true makes initData sign at once instead of only
     * loading info.
     */
    private boolean isAutoSign;
    /**
     * Created in initData and filled by showSignInfo and sharePic; sharePic dereferences it, so
     * initData must run before any share click.
     */
    private ShareSignInfo shareInfo;
    private String curCatId;
    public static final int FROM_ATUO_SIGN = 1000;
    public static final int FROM_OTHER = 1001;
    private static final String EXTRA_FROM = "EXTRA_FROM";


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sign_in_acitvity;
    }

    @Override
    protected SignContract.Presenter initPresenter() {
        return new SignPresenter(this);
    }

    /**
     * Only a boolean is put under EXTRA_FROM; initArgs reads it back with false as the default.
     */
    public static void start(Context context,boolean isAutoSign) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra(EXTRA_FROM, isAutoSign);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        isAutoSign= getIntent().getBooleanExtra(EXTRA_FROM, false);
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("打卡签到");
        // Hiding the top bar and disabling paging keeps the calendar on the current period, while
        // the arrow toggle switches it between week and month view.
        imcvTemMaterCalendarWeek.setTopbarVisible(false);
        imcvTemMaterCalendarWeek.setPagingEnabled(false);
        imcvTemMaterCalendarWeek.setAllowClickDaysOutsideCurrentMonth(false);
    }

    @OnClick({R.id.iv_arrow,R.id.tv_reward_explain, R.id.iv_sign, R.id.tv_share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                // The arrow's selected state is the toggle: selected means month view, unselected
                // means week view.
                iv_arrow.setSelected(!iv_arrow.isSelected());
                setArrowUI(iv_arrow.isSelected());
                break;
            case R.id.tv_reward_explain:
                LeidouDescrbesionActivity.show(this, LeidouDescrbesionActivity.class);
                break;
            case R.id.iv_sign:
                // Selected means referUi saw today as already signed, so a second tap does
                // nothing.
                if (ivSign.isSelected()){
                    return;
                }
                // Signing is allowed only after today's plan is finished; otherwise the tip dialog
                // offers to leave this screen.
                if (IdentSPUtil.INSTANCE.getIsFinishTodayPlan()) {
                    sign();
                }else {
                    showTipDialog();
                }

                break;
            case R.id.tv_share_btn:
                sharePic();
                break;
        }
    }

    /**
     * The button text is the other mode's label, so it names what the next tap will show; only the
     * week branch also sets setShowWeekDays(true).
     */
    private void setArrowUI(boolean show) {
        if (show) {
            iv_arrow.setText("本周");
            imcvTemMaterCalendarWeek.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        }else {
            iv_arrow.setText("本月");
            imcvTemMaterCalendarWeek.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS)
                    .setShowWeekDays(true)
                    .commit();
        }

    }

    private void sharePic() {
        // Word counts are copied from the displayed text, so they carry whatever referIndexUI
        // rendered, including the appended suffix.
        shareInfo.setTodayWords(tvTodayNum.getText().toString());
        shareInfo.setTotalWords(tvWordTotalNum.getText().toString());
        SignSharePop dialog = new SignSharePop(this);
        dialog.setShareInfo(shareInfo);
        dialog.setCallBack(new ShareCallback() {
            @Override
            public void onSuccess() {
                // Only a successful share is recorded with the presenter; both outcomes close the
                // popup.
                setShareRecord();
                dialog.dismiss();
            }

            @Override
            public void onFail() {
                dialog.dismiss();
            }
        });
        dialog.showPop();
    }

    private void setShareRecord() {
        mPresenter.setShareRecord();
    }

    private void showTipDialog() {
        SignNoneDialog dialog = new SignNoneDialog(this);
        dialog.setClickListener(new IClickListener() {
            @Override
            public void sure() {
                // Confirming leaves the screen; cancelling keeps it open with nothing changed.
                finish();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.showPop();
    }


    @Override
    protected void initData() {
        super.initData();
        shareInfo = new ShareSignInfo();
        judgeIsNeedPull();
    }


    private void initUi() {
        mPresenter.getUserSignInfo();
    }

    private void judgeIsNeedPull() {
        // Without a stored package id nothing is loaded or signed, leaving the screen unfilled.
        if (TextUtils.isEmpty(IdentSPUtil.INSTANCE.getUserPackageId())) {
            return;
        }
        if (isAutoSign){
            sign();
        }else {
            initUi();
        }
    }

    public void referUi(SignBeen singBeen) {
        List<SignBeen.SignData> data = singBeen.getData();
        if (data != null) {
            // Each createDay is split on '-' into year, month and day; an entry with a null date,
            // too few parts or non-numeric parts throws and is skipped by the empty catch, so one
            // bad entry does not stop the rest.
            for (SignBeen.SignData singData : data) {
                try {
                    String createDay = singData.getCreateDay();
                    String[] split = createDay.split("-");
                    CalendarDay from = CalendarDay.from(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                    imcvTemMaterCalendarWeek.setDateSelected(from, true);
                } catch (Exception e) {
                }

            }
        }
        tvSayEng.setText(singBeen.getEnglish());
        tvSayChinese.setText(singBeen.getChinese());
        GlideUtil.load("https://images.example" + singBeen.getImage(), rciv_ad);
        SpanUtils.with(tvSignDays).append("已累计签到 ")
                .append(singBeen.getNum())
                .setForegroundColor(getResources().getColor(R.color.colorAccent))
                .append(" 天")
                .create();
        // Type 0 means not yet signed, so the button stays tappable; any other type selects and
        // disables it, which onViewClicked also checks.
        if (singBeen.getType() == 0) {
            //未打卡
            ivSign.setText("打卡\n签到");
            ivSign.setSelected(false);
            ivSign.setEnabled(true);
        } else {
            ivSign.setText("");
            ivSign.setSelected(true);
            ivSign.setEnabled(false);
        }
    }

    public void addLeidou(int num) {
        // A zero reward shows no dialog.
        if (num == 0) {
            return;
        }
        AddLeidouDialog addLeidouDialog = new AddLeidouDialog(SignInActivity.this, R.style.dialog, "" + num);
        addLeidouDialog.show();
        // The dialog closes itself when RxHelper.delay(2000) emits, with no user action.
        RxHelper.delay(2000).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                addLeidouDialog.dismiss();
            }
        });
    }

    private void referIndexUI(IndexBean userIndex) {
        SpanUtils.with(tvWordTotalNum)
                .append(userIndex.getUserAllWords())
                .append("个")
                .setFontSize(SizeUtils.dp2px(12))
                .create();
        SpanUtils.with(tvTodayNum)
                .append(userIndex.getToDayWords())
                .append("个")
                .setFontSize(SizeUtils.dp2px(12))
                .create();
    }

    public void sign() {
        mPresenter.toSign();
    }

    private void showShareComplete(int num) {
        ShareCompleteDialog dialog = new ShareCompleteDialog(this);
        dialog.setNum(num);
        dialog.showPop();
    }

    @Override
    public void showSignInfo(SignBeen singBeen) {
        // A response without a data list is ignored entirely, so neither shareInfo nor any view is
        // updated.
        if (singBeen.getData() != null) {
            shareInfo.setBuild(singBeen);
            referUi(singBeen);
            IndexBean indexBean = new IndexBean();
            // Missing word counts fall back to "0" before display.
            indexBean.setUserAllWords(singBeen.getUserAllWords() == null ? "0" : singBeen.getUserAllWords());
            indexBean.setToDayWords(singBeen.getToDayWords() == null ? "0" : singBeen.getToDayWords());
            referIndexUI(indexBean);
        }
    }

    @Override
    public void showDoSign(SignBeen signBeen) {
        // Today is marked right away, before initUi requests the updated sign info.
        imcvTemMaterCalendarWeek.setDateSelected(CalendarDay.today(), true);
        // getNum must hold decimal digits here or parseInt throws; a value of 0 shows no reward
        // dialog.
        addLeidou(Integer.parseInt(signBeen.getNum()));
        initUi();
    }

    @Override
    public void showShareResult(SignBeen signBeen) {
        // A positive integral opens the reward popup with that amount; zero or less only shows a
        // toast.
        int integral = StringUtil.StringToInt(signBeen.getIntegral());
        if (integral > 0) {
            showShareComplete(integral);
        } else {
            toTast("分享成功");
        }
    }

    private void toTast(String message) {
        ToastUtils.showShort(message);
    }
}
