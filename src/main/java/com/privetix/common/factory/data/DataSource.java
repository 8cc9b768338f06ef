/*
 * Callback pair for async loads: the data, or a string resource for the failure.
 */
package com.privetix.common.factory.data;

import androidx.annotation.StringRes;

public interface DataSource {

    interface Callback<T> {
        void onDataLoaded(T data);

        void onDataNotAvailable(@StringRes int strRes);
    }
}
