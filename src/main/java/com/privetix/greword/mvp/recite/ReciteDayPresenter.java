package com.privetix.greword.mvp.recite;

import com.privetix.common.factory.presenter.BasePresenter;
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
        // The view is told only when the result reports success; a failed result reaches no view
        // callback.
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
        // Unlike getProcess, the success callback fires without checking the result's success
        // flag.
        HttpUtil.getProcessBean(process)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getView().showLoading();
                    }
                }).subscribe(new BaseObserver<BaseResult<Void>>() {
            @Override
            protected void onSuccess(BaseResult<Void> voidBaseResult) {
                getView().hideLoading();
                getView().getLeiBeanSuccess();
            }
        });
    }
}
