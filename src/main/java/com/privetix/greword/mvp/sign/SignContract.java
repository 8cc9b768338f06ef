/*
 * Pairs the sign-in view and presenter: the presenter loads sign info, signs in and records a
 * share, and each reply reaches one view method as a SignBeen.
 */
package com.privetix.greword.mvp.sign;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.SignBeen;

public interface SignContract {

    interface View extends BaseContract.View<Presenter> {

        void showSignInfo(SignBeen signBeen);

        void showDoSign(SignBeen signBeen);

        void showShareResult(SignBeen signBeen);
    }

    interface Presenter extends BaseContract.Presenter {
        void getUserSignInfo();

        void toSign();

        void setShareRecord();
    }
}
