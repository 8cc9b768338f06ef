/*
 * Presenter base that keeps the view passed at construction and hands it to subclasses.
 */
package com.privetix.common.factory.presenter;

public abstract class BasePresenter<V extends BaseContract.View> implements BaseContract.Presenter {
    private final V mView;

    public BasePresenter(V view) {
        mView = view;
    }

    protected V getView() {
        return mView;
    }
}
