/*
 * MVP contract: views that show and hide loading, and an empty presenter marker.
 */
package com.privetix.common.factory.presenter;

/**
 * MVP base contract.
 */
public interface BaseContract {

    interface View<T extends Presenter> {
        void showLoading();

        void hideLoading();
    }

    interface Presenter {
    }
}
