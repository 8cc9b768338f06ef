/*
 * Turns recite-screen actions into HttpUtil requests and hands each reply to the matching view
 * callback. Every request subscribes with a BaseObserver whose onSuccess forwards the reply as
 * received, without reading its success flag, so the view decides what a reply means. Only
 * normalReciteWords drives the loading view. The presenter keeps no state of its own; each call is
 * an independent request.
 */
package com.privetix.greword.mvp.recite;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

public class ReciteWordPresenter extends BasePresenter<ReciteWordContract.View> implements ReciteWordContract.Presenter {

    public ReciteWordPresenter(ReciteWordContract.View view) {
        super(view);
    }

    @Override
    public void normalReciteWords() {
        // Loading is shown before subscribing and hidden in onComplete, which BaseObserver also
        // calls after an error.
        getView().showLoading();
        HttpUtil.getReciteWordData().subscribe(new BaseObserver<RecitWordBeen>() {
            @Override
            protected void onSuccess(RecitWordBeen recitWordBeen) {
                // The whole RecitWordBeen reply goes to the view; getWordsDetailById delivers the
                // same type for a single word.
                getView().reciteWordsSuccess(recitWordBeen);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().hideLoading();
            }
        });
    }

    @Override
    public void newAiBinHaoSi() {

    }
    @Override
    public void nowFinshObservable() {

    }

    @Override
    public void updateReciteWordStatus(final String id, final String status, String choose) {
        // Sends the word id, status and chosen option; the raw BaseResult reaches the view even
        // when it reports failure.
        HttpUtil.updateReciteStatus(id, status + "", choose).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                getView().updateReciteWordStatusSuccess(baseResult);
            }
        });
    }

    @Override
    public void updateReviewReciteStatus(String id, String status, String chooseNumber) {
        // Same request as updateReviewStatus; the two differ only in which view callback receives
        // the reply.
        HttpUtil.updateReciteReviewStatus(id, status, chooseNumber).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                getView().updateReviewReciteStatusSuccess(baseResult);
            }
        });
    }

    @Override
    public void updateReviewStatus(String id, String status, String chooseNumber) {
        HttpUtil.updateReciteReviewStatus(id, status, chooseNumber).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                getView().updateReviewStatusSuccess(baseResult);
            }
        });
    }

    @Override
    public void getWordsDetailById(String wordId) {
        // Fetches one word's details by id and passes the RecitWordBeen straight to
        // getWordDetailSuccess.
        HttpUtil.wordDetailsObservable(wordId).subscribe(new BaseObserver<RecitWordBeen>() {
            @Override
            protected void onSuccess(RecitWordBeen recitWordBeen) {
                getView().getWordDetailSuccess(recitWordBeen);
            }
        });
    }

    @Override
    public void getWordsListIsReviewCase() {
    }


    @Override
    public void addCollect(String word) {
        HttpUtil.addWordCollect(word).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                // Reports true whenever onSuccess runs, without reading the BaseResult, so any
                // reply that reaches onSuccess marks the word as collected in the view.
                getView().collectResult(true);
            }
        });
    }

    @Override
    public void cancelCollect(final String word) {
        HttpUtil.cancelWordCollect(word).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                // Counterpart of addCollect: any reply reaching onSuccess tells the view the word
                // is no longer collected.
                getView().collectResult(false);

            }
        });
    }

    @Override
    public void updateKnowMark(final String wordId) {
        // Sends the word id and passes the raw reply to updateKnowMarkSuccess without checking it.
        HttpUtil.updateKnowMark(wordId).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                getView().updateKnowMarkSuccess(baseResult);
            }
        });
    }


}
