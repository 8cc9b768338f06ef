/*
 * Runs the two daily recite requests through HttpUtil and passes their results to the view.
 * getProcess hands the progress data on only when the result reports success, and shows nothing
 * otherwise. getLeiBean wraps its request in the view's loading state and reports a failed result
 * with a toast. Both subscribe with a BaseObserver that overrides onSuccess, and getLeiBean also
 * overrides onComplete.
 */
package com.privetix.greword.mvp.recite;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.ProcessData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ReciteDayPresenter extends BasePresenter<ReciteDayContract.View> implements ReciteDayContract.Presenter {


    public ReciteDayPresenter(ReciteDayContract.View view) {
        super(view);
    }

    @Override
    public void getProcess() {
        HttpUtil.getProcess().subscribe(new BaseObserver<BaseResult<ProcessData>>() {
            @Override
            protected void onSuccess(BaseResult<ProcessData> result) {
                if (result.isSuccess()) {
                    getView().getProcessSuccess(result.getData());
                }
            }
        });
    }

    @Override
    public void getLeiBean(int process) {
        // The day is marked claimed only when the result reports success; otherwise the server's
        // message is shown. The loading view ends in onComplete, which also follows an error.
        HttpUtil.getProcessBean(process)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the subscription starts, so the loading view appears before
                        // the request goes out.
                        getView().showLoading();
                    }
                }).subscribe(new BaseObserver<BaseResult<Void>>() {
            @Override
            protected void onSuccess(BaseResult<Void> voidBaseResult) {
                // On success the loading view is hidden here and again in onComplete, so
                // hideLoading must tolerate being called twice.
                getView().hideLoading();
                if (voidBaseResult.isSuccess()) {
                    getView().getLeiBeanSuccess();
                } else {
                    ToastUtils.showShort(voidBaseResult.getMessage());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().hideLoading();
            }
        });
    }
}
