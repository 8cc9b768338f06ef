/*
 * Declares the view and presenter pair for daily recite: the presenter fetches progress and runs
 * getLeiBean for a process value, and the view receives each result.
 */
package com.privetix.greword.mvp.recite;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.word.ProcessData;

public interface ReciteDayContract {

    interface View extends BaseContract.View<Presenter> {

        void getProcessSuccess(ProcessData data);

        void getLeiBeanSuccess();
    }

    interface Presenter extends BaseContract.Presenter {

        void getProcess();

        void getLeiBean(int process);
    }

}
