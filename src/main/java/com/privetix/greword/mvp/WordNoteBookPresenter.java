/*
 * Presenter that requests one page of notebook words from HttpUtil and hands the list and page
 * number back to the view.
 */
package com.privetix.greword.mvp;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.WordNoteBookData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class WordNoteBookPresenter  extends BasePresenter<WordNoteBookContract.View>
        implements WordNoteBookContract.Presenter{

    public WordNoteBookPresenter(WordNoteBookContract.View view) {
        super(view);
    }

    @Override
    public void getDataList(final int page, int orderType) {
        HttpUtil.getWordNoteBook(page,orderType).subscribe(new BaseObserver<BaseResult<List<WordNoteBookData>>>() {
            @Override
            protected void onSuccess(BaseResult<List<WordNoteBookData>> listBaseResult) {
                // A null data list is replaced by an empty ArrayList before delivery, so
                // getDataResult never receives null from this path.
                if (listBaseResult.getData() == null){
                    listBaseResult.setData(new ArrayList<WordNoteBookData>());
                }
                getView().getDataResult(listBaseResult.getData(),page);
            }
        });
    }
}
