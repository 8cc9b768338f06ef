/*
 * Contract for a paged word notebook list: the presenter fetches a page in a given order, and the
 * view gets the words back with their page number.
 */
package com.privetix.greword.mvp;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.word.WordNoteBookData;

import java.util.List;

public interface WordNoteBookContract {
    interface View extends BaseContract.View<WordNoteBookContract.Presenter> {
        void getDataResult(List<WordNoteBookData> words, int page);
    }

    interface Presenter extends BaseContract.Presenter {
        void getDataList(int page, int orderType);
    }
}
