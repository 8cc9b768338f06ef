/*
 * Contract pairing the home screen view with its presenter: the presenter loads user info, updates
 * the recite status and reads pack word ids, and the view receives each result through its show
 * methods.
 */
package com.privetix.greword.mvp;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.IndexBean;
import com.privetix.factory.data.login.User;

import java.util.List;

public interface HomeFragmentContract {
    interface View extends BaseContract.View<HomeFragmentContract.Presenter>{
        //显示单词信息
        void showWordInfo(IndexBean indexBean);
        //未设置学习计划
        void showNoSettPlanWordsUI();
        void showUserInfo(User user);
        void showRegisterRewardPop();
        void showReciteStatus();
        void getPackIdsSuccess(List<String> ids);
    }

    interface Presenter extends BaseContract.Presenter{
        void getUserInfo();
        void setReciteStatus();
        void ReadPackIds();
    }
}
