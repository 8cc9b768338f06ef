/*
 * Issues the three sign-in requests through HttpUtil and passes each reply's SignBeen to its own
 * view method. getUserSignInfo and setShareRecord receive a BaseResult and unwrap it with getData
 * without checking isSuccess, so the view gets the data as it came back.
 */
package com.privetix.greword.mvp.sign;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.SignBeen;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

public class SignPresenter extends BasePresenter<SignContract.View> implements SignContract.Presenter {

    public SignPresenter(SignContract.View view) {
        super(view);
    }

    @Override
    public void getUserSignInfo() {
        HttpUtil.getUserSignInfo().subscribe(new BaseObserver<BaseResult<SignBeen>>() {
            @Override
            protected void onSuccess(BaseResult<SignBeen> singBeenBaseResult) {
                getView().showSignInfo(singBeenBaseResult.getData());
            }
        });
    }

    @Override
    public void toSign() {
        // Unlike the other two calls, this observable emits the SignBeen itself, so there is no
        // result wrapper to unwrap.
        HttpUtil.toSign().subscribe(new BaseObserver<SignBeen>() {
            @Override
            protected void onSuccess(SignBeen signBeen) {
                getView().showDoSign(signBeen);
            }
        });
    }

    @Override
    public void setShareRecord() {
        HttpUtil.toSignShare().subscribe(new BaseObserver<BaseResult<SignBeen>>() {
            @Override
            protected void onSuccess(BaseResult<SignBeen> signBeenBaseResult) {
                getView().showShareResult(signBeenBaseResult.getData());
            }
        });
    }
}
