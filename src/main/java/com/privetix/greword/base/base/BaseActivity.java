/*
 * Gives each screen built on it one start-up order: initBefore may subscribe to a close event,
 * then gets the presenter from initPresenter, then wires the title bar. Subclasses plug in by
 * overriding initPresenter, needRegister, backClick and rightClick. The title views are looked up
 * by id, so a layout without them leaves those fields null. One progress dialog is built on first
 * use and reused by showLoading and hideLoading. onDestroy drops the bus subscription under the
 * same needRegister test.
 */
package com.privetix.greword.base.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.blankj.rxbus.RxBus;
import com.privetix.common.common.app.Activity;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.common.utils.LogUtil;
import com.privetix.greword.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Screen base: creates the presenter and sets up the title bar before initWidget.
 */
public abstract class BaseActivity<P extends BaseContract.Presenter> extends Activity {
    protected P mPresenter;
    protected TextView tv_title;
    protected TextView tv_right;
    /**
     * Lifecycle provider bound to this activity, for tying Rx streams to its lifecycle events.
     */
    protected LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);
    protected RxPermissions rxPermissions = new RxPermissions(this);
    private ProgressDialog loadingDialog;

    public static void show(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    @Override
    protected int getToolBarLayoutId() {
        return R.layout.title_layout_base_white;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // needRegister must give the same answer here and in onDestroy, or a subscription is left
        // on the bus or an unregister runs with nothing registered.
        if (needRegister()) {
            // Closes this screen when a login or registration has finished elsewhere.
            RxBus.getDefault().subscribe(this, "RXBUS_CLOSE_LOGIN_REWORD_ACTIVITY", new RxBus.Callback<Boolean>() {
                @Override
                public void onEvent(Boolean aBoolean) {
                    finish();
                }
            });
        }
        // The presenter exists before initToolbar runs. The default initPresenter returns null, so
        // screens that don't override it keep mPresenter null.
        mPresenter = initPresenter();
        initToolbar();
    }

    protected P initPresenter() {
        return null;
    }

    protected void initToolbar() {
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        View back = findViewById(R.id.back);
        // The back view and tv_right are null-checked because a layout may omit them. tv_title is
        // looked up without a check, so a subclass that sets its text needs it in the layout.
        if (back != null) {
            back.setOnClickListener(v -> backClick());
        }
        if (tv_right != null) {
            tv_right.setOnClickListener(v -> rightClick());
        }
    }

    protected void backClick() {
        finish();
    }

    protected void rightClick() {
    }

    protected boolean needRegister() {
        return false;
    }

    protected void logPage(String pageName) {
        LogUtil.logI(getClass().getSimpleName(), pageName);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    /**
     * The dialog is created once and its message is replaced on every call. A second call while it
     * is visible only changes the text and does not show it again.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the subscription made in initBefore, so the bus keeps no callback that would
        // finish a destroyed screen.
        if (needRegister()) {
            RxBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
