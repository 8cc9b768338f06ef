/*
 * Shows the user's recitation progress as a map of days: the presenter's process data becomes one
 * ProcessBean per day, the first three days are drawn in a footer view and the rest in
 * RecyclerView rows of up to eight, with the newest row on top. Once the data is in place, the
 * list is scrolled toward the row holding the day flagged by isShowHead. Taps on a day, whether in
 * the footer or through the adapter's IDayClick, go to dealClick. That method opens word study,
 * shows a tip or offers a reward. A confirmed reward goes back to the presenter, and
 * getLeiBeanSuccess redraws that day. getProcessSuccess relies on the footer views and the adapter
 * that initWidget sets up.
 */
package com.privetix.greword.ui.word.recite;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.SizeUtils;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.word.ProcessBean;
import com.privetix.factory.data.word.ProcessData;
import com.privetix.factory.data.word.ProcessItemBean;
import com.privetix.factory.sp.Account;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.listener.IDialogCallBack;
import com.privetix.greword.mvp.recite.ReciteDayContract;
import com.privetix.greword.mvp.recite.ReciteDayPresenter;
import com.privetix.greword.pop.CommonTipDialog;
import com.privetix.greword.ui.word.adapter.ProcessAdapter;
import com.privetix.greword.ui.word.helper.ReciteWordStatus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReciteDayActivity extends BaseActivity<ReciteDayContract.Presenter> implements ReciteDayContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Launcher; it starts the activity with no extras.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ReciteDayActivity.class));
    }


    /**
     * Holds one ProcessItemBean per row, and each row holds its days' ProcessBeans.
     */
    private ProcessAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected ReciteDayContract.Presenter initPresenter() {
        return new ReciteDayPresenter(this);
    }
    /**
     * Inflated once in initWidget, with its panels cached in the fields below by initView;
     * setFootViewData attaches it to the adapter as a footer.
     */
    View footView;
    @Override
    protected void initWidget() {
        super.initWidget();
        // Inflated with a null parent, so the root's layout_ attributes from R.layout.item are not
        // applied until the adapter attaches it.
        footView = getLayoutInflater().inflate(R.layout.item, null);
        initView(footView);
        adapter = new ProcessAdapter();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Row taps share dealClick with the footer panels, so both places apply the same rules for
        // each process code.
        adapter.setDayClick(new ProcessAdapter.IDayClick() {
            @Override
            public void onClick(ProcessBean bean) {
                dealClick(bean);
            }
        });
    }

    /**
     * Per footer slot, rl_first is shown for codes 0 and 3, rl_unlock for code 1, and
     * rl_un_get_bean for codes 4 and 5 (see updateDayUi).
     */
    RelativeLayout rl_first;
    RelativeLayout rl_unlock_1;
    RelativeLayout rl_un_get_bean_1;

    RelativeLayout rl_second;
    RelativeLayout rl_unlock_2;
    RelativeLayout rl_un_get_bean_2;

    RelativeLayout rl_third;
    RelativeLayout rl_unlock_3;
    RelativeLayout rl_un_get_bean_3;

    /**
     * Avatar marker per slot, shown only on the day whose bean reports isShowHead.
     */
    RelativeLayout rl_head_1;
    RelativeLayout rl_head_2;
    RelativeLayout rl_head_3;

    CircleImageView civ_head_1;
    CircleImageView civ_head_2;
    CircleImageView civ_head_3;

    private void initView(View footView) {
        rl_first = footView.findViewById(R.id.rl_first);
        rl_unlock_1 = footView.findViewById(R.id.rl_unlock_1);
        rl_un_get_bean_1 = footView.findViewById(R.id.rl_un_get_bean_1);

        rl_second = footView.findViewById(R.id.rl_second);
        rl_unlock_2 = footView.findViewById(R.id.rl_unlock_2);
        rl_un_get_bean_2 = footView.findViewById(R.id.rl_un_get_bean_2);

        rl_third = footView.findViewById(R.id.rl_third);
        rl_unlock_3 = footView.findViewById(R.id.rl_unlock_3);
        rl_un_get_bean_3 = footView.findViewById(R.id.rl_un_get_bean_3);


        rl_head_1 = footView.findViewById(R.id.rl_head_1);
        rl_head_2 = footView.findViewById(R.id.rl_head_2);
        rl_head_3 = footView.findViewById(R.id.rl_head_3);

        civ_head_1 = footView.findViewById(R.id.civ_head_1);
        civ_head_2 = footView.findViewById(R.id.civ_head_2);
        civ_head_3 = footView.findViewById(R.id.civ_head_3);
    }

    @Override
    protected void initData() {
        super.initData();
        // The result arrives in getProcessSuccess, or in getLeiBeanSuccess after a reward claim.
        mPresenter.getProcess();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recite_day;
    }

    @Override
    protected int getToolBarLayoutId() {
        return 0;
    }

    @Override
    public void getProcessSuccess(final ProcessData data) {
        data.getProcess();
        List<ProcessBean> dataList = new ArrayList<>();
        List<ProcessBean> listFirst = null;
        if (data != null && data.getArr() != null) {
            dataList = new ArrayList<>();
            listFirst = new ArrayList<>();
            int findCount = 0;
            for (int i = 0; i < data.getArr().size(); i++) {
                int pro = data.getArr().get(i);
                ProcessBean processBean = new ProcessBean();
                processBean.setProcessCode(pro);
                processBean.setProcess(data.getProcess());
                processBean.setBean(data.getBean());
                processBean.setPosition(i + 1);
                // arrCode counts only the days with code 4 or 5, in order; for arr [1,4,0,5], day
                // 2 gets arrCode 1 and day 4 gets arrCode 2. It is sent with the reward claim.
                if (pro == 4 || pro == 5) {
                    findCount = findCount + 1;
                    processBean.setArrCode(findCount);
                }
                // the first three days live in the footer, the rest in the list
                if (i < 3) {
                    listFirst.add(processBean);
                } else {
                    dataList.add(processBean);
                }
            }
        }

        // Rows are replaced first and the footer added after, so the scroll code below sees both.
        dealData(dataList);
        setFootViewData(listFirst);

        // Up to process 11 the scroll happens at once; past it, the correction is posted 500 ms
        // after the jump to the row.
        if (data.getProcess() <= 11) {
            if (data.getProcess() > 3) {
                int position = getPosition(data.getProcess());
                // itemPosition is the index of the head day inside that row, or -1 when no row has
                // one.
                final int itemPosition = getItemPosition(data.getProcess(), position);
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
                if (itemPosition <= 5) {
                    // Shifts by 140 dp per step away from index 5; itemPosition 2 scrolls 420 dp
                    // forward, and itemPosition 7 scrolls 280 dp back.
                    recyclerView.smoothScrollBy(0, SizeUtils.dp2px((5 - itemPosition) * 140));
                } else {
                    recyclerView.smoothScrollBy(0, -SizeUtils.dp2px((itemPosition - 5) * 140));
                }
            } else {
                // An index equal to the row count is one past the last row, which is where the
                // footer holding days 1 to 3 is placed.
                recyclerView.scrollToPosition(adapter.getData().size());
            }
        } else {
            final int position = getPosition(data.getProcess());
            final int itemPosition = getItemPosition(data.getProcess(), position);
            LogUtil.logI("ReciteDayActivity", itemPosition + "--->item中的位置，集合中的位置--->" + position + "总的item数量=" + adapter.getData().size());
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
            // Covers both the first row (0) and no head found (-1); these cases use the distance
            // computed from the process value instead of the index.
            if (position == -1 || position <= 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int top = getItemPositionToTop(data.getProcess(), itemPosition);
                        // Math.max keeps -1 from indexing the list and falls back to row 0.
                        int size = adapter.getData().get(Math.max(position, 0)).getList().size();
                        LogUtil.logI("fromTop", top + "--");
                        // Only when top is 4 or more does it scroll by (size - 4) steps of 140 dp;
                        // a full row of 8 scrolls 560 dp.
                        if (top >= 4) {
                            recyclerView.smoothScrollBy(0, SizeUtils.dp2px((size - 4) * 140));
                        }
                    }
                }, 500);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (itemPosition <= 5) {
                            recyclerView.smoothScrollBy(0, SizeUtils.dp2px((5 - itemPosition) * 140));
                        } else {
                            recyclerView.smoothScrollBy(0, -SizeUtils.dp2px((itemPosition - 5) * 140));
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Clamps position into the row range, then returns (process - 3) % 8 - 1 - position, or -1 if
     * the row has no list. With process 14 and position 1: 11 % 8 = 3, so 3 - 1 - 1 = 1.
     */
    private int getItemPositionToTop(int process, int position) {
        if (position <= 0) {
            position = 1;
        }
        // The clamp goes to size - 1, so the row read below is size - 2; a single-row adapter with
        // position 2 clamps to 0 and reads index -1.
        if (position > adapter.getData().size()) {
            position = adapter.getData().size() - 1;
        }
        List<ProcessBean> list = adapter.getData().get(position - 1).getList();
        int size = (process - 3) % 8;
        if (list != null) {
            int top = size - 1 - position;
            LogUtil.logI("getItemPositionToTop", size + " top = " + top);
            return top;
        } else {
            return -1;
        }
    }

    /**
     * Returns the index within row `position` of the first day showing the head, or -1 if none
     * does or no row was found (position -1). The process argument is not read.
     */
    private int getItemPosition(int process, int position) {
        if (position < 0) {
            return -1;
        }
        List<ProcessBean> bean = adapter.getData().get(position).getList();
        for (int j = 0; j < bean.size(); j++) {
            ProcessBean tempBean = bean.get(j);
            if (tempBean.isShowHead()) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Scans rows top to bottom and returns the first row index that has any head day, or -1. The
     * process argument is not read.
     */
    private int getPosition(int process) {
        List<ProcessItemBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ProcessItemBean itemBean = data.get(i);
            List<ProcessBean> item = itemBean.getList();
            for (int j = 0; j < item.size(); j++) {
                ProcessBean bean = item.get(j);
                if (bean.isShowHead()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Pads fewer than three list days up to three with ProcessBean(true) placeholders in one row.
     * Three or more days are split by groupList.
     */
    private void dealData(List<ProcessBean> dataList) {
        List<ProcessItemBean> mList = new ArrayList<>();
        if (dataList.size() == 0) {
            dataList.add(new ProcessBean(true));
            dataList.add(new ProcessBean(true));
            dataList.add(new ProcessBean(true));
            ProcessItemBean bean = new ProcessItemBean();
            bean.setList(dataList);
            mList.add(bean);
        } else if (dataList.size() == 1) {
            dataList.add(new ProcessBean(true));
            dataList.add(new ProcessBean(true));
            ProcessItemBean bean = new ProcessItemBean();
            bean.setList(dataList);
            mList.add(bean);
        } else if (dataList.size() == 2) {
            dataList.add(new ProcessBean(true));
            ProcessItemBean bean = new ProcessItemBean();
            bean.setList(dataList);
            mList.add(bean);
        } else {
            groupList(dataList, mList);
        }
        // Rows were built oldest first; reversing puts the latest days at the top and leaves the
        // earliest row just above the footer.
        Collections.reverse(mList);
        adapter.replaceData(mList);
    }

    // splits the days into rows of eight, the remainder forming a last row
    private void groupList(List<ProcessBean> dataList, List<ProcessItemBean> mList) {
        // For 19 days: remain 3 and size 2 give rows of days 0–7 and 8–15, then a row of 16–18.
        // Counts from 3 to 7 give size 0 and a single row.
        int remain = dataList.size() % 8;
        int size = dataList.size() / 8;
        if (size == 0) {
            ProcessItemBean bean = new ProcessItemBean();
            bean.setList(dataList);
            mList.add(bean);
        } else {
            for (int i = 0; i < size; i++) {
                ProcessItemBean bean = new ProcessItemBean();
                bean.setList(subList(dataList, i * 8, i * 8 + 8));
                mList.add(bean);
            }
            if (remain > 0) {
                ProcessItemBean bean = new ProcessItemBean();
                bean.setList(subList(dataList, size * 8, size * 8 + remain));
                mList.add(bean);
            }
        }
    }

    /**
     * Copies the list, then takes a view of that copy. Each row is backed by its own ArrayList but
     * shares the same ProcessBean objects.
     */
    private List<ProcessBean> subList(List<ProcessBean> dataList, int locaSize, int endSize) {
        List<ProcessBean> list = new ArrayList<>(dataList);
        return list.subList(locaSize, endSize);
    }

    /**
     * With null or empty input it returns before addFooterView, so no footer is shown. Missing
     * second and third days hide their slot and avatar marker.
     */
    private void setFootViewData(List<ProcessBean> listFirst) {
        if (listFirst == null || listFirst.size() == 0) {
            return;
        } else if (listFirst.size() == 1) {
            rl_head_2.setVisibility(View.GONE);
            rl_second.setVisibility(View.GONE);
            rl_head_3.setVisibility(View.GONE);
            rl_third.setVisibility(View.GONE);

            ProcessBean dayOne = listFirst.get(0);
            updateDayUi(dayOne, rl_unlock_1, rl_first, rl_head_1, rl_un_get_bean_1);
        } else if (listFirst.size() == 2) {
            rl_head_3.setVisibility(View.GONE);
            rl_third.setVisibility(View.GONE);

            ProcessBean dayOne = listFirst.get(0);
            ProcessBean dayTwo = listFirst.get(1);
            updateDayUi(dayOne, rl_unlock_1, rl_first, rl_head_1, rl_un_get_bean_1);
            updateDayUi(dayTwo, rl_unlock_2, rl_second, rl_head_2, rl_un_get_bean_2);
        } else {
            ProcessBean dayOne = listFirst.get(0);
            ProcessBean dayTwo = listFirst.get(1);
            ProcessBean dayThree = listFirst.get(2);
            updateDayUi(dayOne, rl_unlock_1, rl_first, rl_head_1, rl_un_get_bean_1);
            updateDayUi(dayTwo, rl_unlock_2, rl_second, rl_head_2, rl_un_get_bean_2);
            updateDayUi(dayThree, rl_unlock_3, rl_third, rl_head_3, rl_un_get_bean_3);
        }
        adapter.addFooterView(footView);
    }

    /**
     * Sets one footer slot from a day's code. The panel passed as rl_first is the slot's main
     * panel, not necessarily the first slot. Codes other than 0, 1, 3 and 4 fall into the last
     * branch, which shows the unclaimed label.
     */
    private void updateDayUi(final ProcessBean dayBean, RelativeLayout rl_unlock, RelativeLayout rl_first, RelativeLayout rl_head, RelativeLayout rl_un_get_bean) {
        if (dayBean.isShowHead()) {
            rl_head.setVisibility(View.VISIBLE);
        } else {
            rl_head.setVisibility(View.GONE);
        }
        if (dayBean.getProcessCode() == 0) {
            rl_first.setVisibility(View.VISIBLE);
            rl_unlock.setVisibility(View.GONE);
        } else if (dayBean.getProcessCode() == 1) {
            rl_unlock.setVisibility(View.VISIBLE);
            rl_first.setVisibility(View.GONE);
            rl_un_get_bean.setVisibility(View.GONE);
        } else if (dayBean.getProcessCode() == 3) {
            rl_first.setVisibility(View.VISIBLE);
            rl_unlock.setVisibility(View.GONE);
            // Relies on the image being the panel's second child in the layout; the cast fails if
            // that order changes.
            ImageView imageView = (ImageView) rl_first.getChildAt(1);
            imageView.setImageResource(R.drawable.leidou);
        } else if (dayBean.getProcessCode() == 4) {
            rl_un_get_bean.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) rl_un_get_bean.getChildAt(0);
            TextView textView = (TextView) ll.getChildAt(1);
            // Shows "claimed" on the reward panel; the last branch shows "unclaimed" instead.
            textView.setText("已领取");
        } else {
            rl_un_get_bean.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) rl_un_get_bean.getChildAt(0);
            TextView textView = (TextView) ll.getChildAt(1);
            textView.setText("");
            textView.setText("未领取");
        }

        // Builds the avatar URL by adding the logged-in user's image path to a fixed host.
        String img = "https://app.example" + Account.getUser().getImage();
        if (dayBean.isShowHead()) {
            // The avatar view is chosen by day position, not from the rl_head passed in, so only
            // days 1 to 3 load one.
            if (dayBean.getPosition() == 1) {
                GlideUtil.loadCircleImage(civ_head_1, img);
            } else if (dayBean.getPosition() == 2) {
                GlideUtil.loadCircleImage(civ_head_2, img);
            } else if (dayBean.getPosition() == 3) {
                GlideUtil.loadCircleImage(civ_head_3, img);
            }
        }


        // Listeners are set again on each call and capture this dayBean, so a redraw after a claim
        // points taps at the updated bean.
        rl_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealClick(dayBean);
            }
        });
        rl_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealClick(dayBean);
            }
        });
        rl_un_get_bean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealClick(dayBean);
            }
        });
    }

    /**
     * The head day opens word study in NORMAL status and closes this screen, unless it holds an
     * unclaimed reward (code 5). Other days: codes 1 and 4 show the completed tip, 0 and 3 the
     * unlock tip, 5 the reward dialog, and any other code does nothing.
     */
    private void dealClick(ProcessBean dayBean) {
        int processCode = dayBean.getProcessCode();
        if (dayBean.isShowHead()) {
            if (processCode == 5) {
                showGetBeanDialog(dayBean);
            } else {
                WordDetailActivity.start(ReciteDayActivity.this, ReciteWordStatus.NORMAL);
                finish();
            }
        } else {
            if (processCode == 1) {
                showTipHaveFinishTip();
            } else if (processCode == 0) {
                showUnlockDialog();
            } else if (processCode == 3) {
                showUnlockDialog();
            } else if (processCode == 4) {
                showTipHaveFinishTip();
            } else if (processCode == 5) {
                showGetBeanDialog(dayBean);
            }
        }
    }

    private void showTipHaveFinishTip() {
        new CommonTipDialog(this)
                .setButtonText("知道了")
                .setContent("温馨提示\n" + "当前任务已完成")
                .setImageTip(R.mipmap.ic_dialog_bean)
                .showPop();
    }

    /**
     * The day whose reward dialog was last opened; getLeiBeanSuccess updates it.
     */
    private ProcessBean bean;

    private void showGetBeanDialog(final ProcessBean dayBean) {
        bean = dayBean;
        new CommonTipDialog(this)
                .setButtonText("领取雷豆")
                .setContent("你的学习有了显著效果" + "\n" + "奖励" + dayBean.getBean() + "颗雷豆哦")
                .setImageTip(R.mipmap.ic_dialog_bean)
                .setDialogCallBack(new IDialogCallBack() {
                    @Override
                    public void onSure() {
                        // Sends the day's arrCode, its rank among the code 4 and 5 days, not its
                        // day number.
                        mPresenter.getLeiBean(dayBean.getArrCode());
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .showPop();
    }

    private void showUnlockDialog() {
        new CommonTipDialog(this)
                .setButtonText("知道了")
                .setContent("温馨提示\n" + "通过上一天任务才能解锁哦")
                .setImageTip(R.mipmap.ic_dialog_lock)
                .showPop();
    }

    @Override
    public void getLeiBeanSuccess() {
        // Code 4 marks the reward as claimed; a later tap then shows the completed tip.
        bean.setProcessCode(4);
        if (bean.getPosition() == 1) {
            updateDayUi(bean, rl_unlock_1, rl_first, rl_head_1, rl_un_get_bean_1);
        } else if (bean.getPosition() == 2) {
            updateDayUi(bean, rl_unlock_2, rl_second, rl_head_2, rl_un_get_bean_2);
        } else if (bean.getPosition() == 3) {
            updateDayUi(bean, rl_unlock_3, rl_third, rl_head_3, rl_un_get_bean_3);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
