/*
 * Declares the recite-word screen contract, in which each presenter request has a matching view
 * callback that receives its reply. Ids, statuses and chosen options travel as strings, and
 * replies reach the view as raw BaseResult or RecitWordBeen objects.
 */
package com.privetix.greword.mvp.recite;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.factory.data.recite.ReviewBean;
import com.privetix.factory.data.recite.ReviewCaseBean;

import java.util.List;

public interface ReciteWordContract {
    /**
     * In ReciteWordPresenter, collectResult gets true after addCollect and false after
     * cancelCollect, and every BaseResult callback receives the reply unchecked.
     */
    interface View extends BaseContract.View<ReciteWordContract.Presenter> {
        void reciteWordsSuccess(RecitWordBeen recitWordBeen);

        void updateReciteWordStatusSuccess(BaseResult baseResult);

        void updateReviewReciteStatusSuccess(BaseResult baseResult);

        void updateReviewStatusSuccess(BaseResult baseResult);

        void getWordDetailSuccess(RecitWordBeen recitWordBeen);

        void getWordsListIsReviewCaseSuccess(BaseResult<List<String>> result);

        void collectResult(boolean b);

        void oldAiBinHaoSiSuccess(ReviewBean result);

        void newAiBinHaoSiSuccess(ReviewCaseBean result);

        void updateKnowMarkSuccess(BaseResult baseResult);

        void nowFinshObservableSuccess(BaseResult baseResult);
    }

    /**
     * ReciteWordPresenter gives updateReviewReciteStatus and updateReviewStatus the same HttpUtil
     * request and routes their replies to different view callbacks.
     */
    interface Presenter extends BaseContract.Presenter {

        void normalReciteWords();

        void updateReciteWordStatus(String id, String status, String choose);

        void updateReviewReciteStatus(String id, String status, String chooseNumber);

        void updateReviewStatus(String id, String status, String chooseNumber);

        void getWordsDetailById(String wordId);

        void getWordsListIsReviewCase();

        void addCollect(String word);

        void cancelCollect(String word);

        void updateKnowMark(String wordId);

        void newAiBinHaoSi();

        void nowFinshObservable();

    }
}
