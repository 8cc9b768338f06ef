/*
 * Gives fragments a presenter, set in initBefore through the overridable initPresenter, which
 * returns null by default. It also provides a lifecycle provider and a progress dialog that is
 * created on first use and then reused.
 */
package com.privetix.greword.base.base;

import android.app.ProgressDialog;

import androidx.lifecycle.Lifecycle;

import com.privetix.common.common.app.Fragment;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.common.utils.LogUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Fragment base: the presenter is created once the view exists, before initWidget.
 */
public abstract class BaseFragment<P extends BaseContract.Presenter> extends Fragment {
    protected P mPresenter;
    protected LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);
    private ProgressDialog loadingDialog;

    @Override
    protected void initBefore() {
        super.initBefore();
        mPresenter = initPresenter();
    }

    protected P initPresenter() {
        return null;
    }

    protected void logPage(String pageName) {
        LogUtil.logI(getClass().getSimpleName(), pageName);
    }

    /**
     * requireContext throws if the fragment is not attached. The message is set only when the
     * dialog is created, unlike the activity version, which sets it on every call.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(requireContext());
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("加载中...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
