/*
 * Registration view whose only behaviour is the success path: when RegisterPresenter reports
 * registerSuccess, it posts the login-close event on RxBus, opens MainActivity and finishes the
 * host activity.
 */
package com.privetix.greword.ui.login.fragment;

import com.blankj.rxbus.RxBus;
import com.privetix.factory.mvp.login.RegisterContract;
import com.privetix.factory.mvp.login.RegisterPresenter;
import com.privetix.greword.MainActivity;
import com.privetix.greword.base.base.BaseFragment;

/**
 * 注册
 **/
public class RegisterFragment extends BaseFragment<RegisterContract.Presenter> implements RegisterContract.View {

    @Override
    protected RegisterContract.Presenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public void registerSuccess() {
        // Posted before finishing, so screens subscribed to this tag close along with this one.
        RxBus.getDefault().post(true, "RXBUS_CLOSE_LOGIN_REWORD_ACTIVITY");
        MainActivity.show(getContext(), MainActivity.class);
        getActivity().finish();
    }
}
