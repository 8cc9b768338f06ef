/*
 * Lets the user pick one of four review modes for a list of word ids passed in the launch intent,
 * then opens ReviewDetailActivity with that mode, the same list and a starting position. A
 * position received on the RxBus tag RXBUS_REVIEW_POS is remembered, so picking the same mode
 * again resumes there. Picking a different mode starts from the first word. The subscription is
 * made in initData and removed in onDestroy.
 */
package com.privetix.greword.ui.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.privetix.common.utils.ToastUtils;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ReviewModelActivity extends BaseActivity {

    /**
     * Starts at 0, which matches none of the mode codes 100 to 103, so the first pick always
     * starts from position 0.
     */
    private int curType;//当前选择的类型

    public static void show(Context context, ArrayList<String> wordsId) {
        Intent intent = new Intent(context, ReviewModelActivity.class);
        intent.putExtra("data", wordsId);
        context.startActivity(intent);
    }

    Observable<Integer> register;
    private int curPos = 0;
    private ArrayList<String> wordsId;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tv_title.setText("模式选择");
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // An absent or empty list shows a toast and returns false instead of continuing the base
        // setup.
        wordsId = getIntent().getStringArrayListExtra("data");
        if (wordsId == null || wordsId.size() == 0) {
            ToastUtils.showShort("目前没有可复习单词");
            return false;
        }
        return super.initArgs(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        RxBus.getDefault().subscribe(this, "RXBUS_REVIEW_POS", new RxBus.Callback<Integer>() {
            @Override
            public void onEvent(Integer integer) {
                curPos = integer;
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_review_model;
    }

    @OnClick({R.id.ll_zh_to_en, R.id.ll_en_to_zh, R.id.ll_write, R.id.ll_listen})
    public void onViewClicked(View v) {
        // ll_zh_to_en maps to 100, ll_en_to_zh to 101, ll_write to 102 and ll_listen to 103; an
        // unmatched id leaves 0.
        int type = 0;
        switch (v.getId()) {
            case R.id.ll_zh_to_en:
                type = 100;
                break;
            case R.id.ll_en_to_zh:
                type = 101;
                break;
            case R.id.ll_write:
                type = 102;
                break;
            case R.id.ll_listen:
                type = 103;
                break;
        }
        // Example with 5 ids: a remembered position of 4 makes the next same-mode pick restart at
        // 0, while a position of 2 resumes at 2.
        if (type == curType) {
            curType = type;
            if (curPos == wordsId.size() - 1) {//如果是最后一个，从头开始复习
                curPos = 0;
            }
            ReviewDetailActivity.show(this, type, wordsId, curPos);
        } else {
            curType = type;
            ReviewDetailActivity.show(this, type, wordsId, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further position events from reaching the
        // destroyed activity.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
