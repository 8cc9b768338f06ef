/*
 * Presenter that fetches home-screen data through HttpUtil observables and passes each result to
 * the view from BaseObserver.onSuccess callbacks. getUserInfo is the entry point: if the user has
 * no plan words, it shows the no-plan UI. Otherwise it shows the user, stores the current package
 * id in IdentSPUtil and then chains initIndex to load the word info. ReadPackIds reads that stored
 * id, so it depends on getUserInfo having saved it first.
 */
package com.privetix.greword.mvp;

import android.text.TextUtils;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.IndexBean;
import com.privetix.factory.data.login.User;
import com.privetix.factory.data.login.UserInfoData;
import com.privetix.factory.data.word.WordsIdBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.sp.IdentSPUtil;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentContract.View>
        implements HomeFragmentContract.Presenter{

    public HomeFragmentPresenter(HomeFragmentContract.View view) {
        super(view);
    }

    @Override
    public void getUserInfo() {
        HttpUtil.getUserInfo().subscribe(new BaseObserver<UserInfoData>() {
            @Override
            protected void onSuccess(UserInfoData userInfoData) {
                User user = userInfoData.getData();
                if (user == null){
                    getView().showNoSettPlanWordsUI();
                }else {
                    // Empty plan words clear the stored package id, so a later ReadPackIds sends
                    // an empty id rather than the previous package.
                    if (TextUtils.isEmpty(user.getPlanWords())){
                        IdentSPUtil.INSTANCE.setUserPackageId("");
                        getView().showNoSettPlanWordsUI();
                    }else {
                        getView().showUserInfo(user);
                        IdentSPUtil.INSTANCE.setUserPackageId(user.getNowPackage());
                        initIndex();
                    }
                }

                // The reward popup check runs after either branch above. Code 1 always shows it,
                // code 2 shows it only when the stored new-register flag is set, and any other
                // code shows nothing.
                if (userInfoData.getCode() == 1){
                    getView().showRegisterRewardPop();
                }else if (userInfoData.getCode() == 2){
                    if (IdentSPUtil.INSTANCE.getIsNewRegister()){
                        getView().showRegisterRewardPop();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void setReciteStatus() {
        HttpUtil.setContinueRecite().subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                getView().showReciteStatus();
            }
        });
    }

    @Override
    public void ReadPackIds() {
        // The second argument is always the literal "0". The package id is the value getUserInfo
        // last stored.
        HttpUtil.getwordIds(IdentSPUtil.INSTANCE.getUserPackageId(),"0").subscribe(new BaseObserver<BaseResult<WordsIdBean>>() {
            @Override
            protected void onSuccess(BaseResult<WordsIdBean> result) {
                getView().getPackIdsSuccess(result.getData().getWordsId());
            }
        });
    }

    private void initIndex() {
        HttpUtil.homeIndex().subscribe(new BaseObserver<IndexBean>() {
            @Override
            protected void onSuccess(IndexBean indexBean) {
                getView().showWordInfo(indexBean);
            }
        });
    }
}
