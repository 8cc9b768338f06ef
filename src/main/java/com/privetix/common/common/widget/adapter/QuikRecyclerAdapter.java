/*
 * List adapter built on BaseQuickAdapter with one item layout and the load-more module. Paged
 * results go in through setReplaceData, which also updates the load-more footer state.
 */
package com.privetix.common.common.widget.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Single-layout adapter with the load-more module.
 */
public abstract class QuikRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

    public QuikRecyclerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId, null);
    }

    /**
     * Page 1 replaces the list, later pages are appended; an empty page ends load-more.
     */
    public void setReplaceData(List<T> data, int page) {
        // Example: page 1 with 10 items replaces the list, and page 2 with 10 items appends them
        // for 20 in all.
        if (page == 1) {
            setList(data);
        } else if (data != null) {
            addData(data);
        }
        BaseLoadMoreModule loadMoreModule = getLoadMoreModule();
        // The footer is touched only when load-more is on. An empty or null page ends paging, and
        // any other page marks the current load as done.
        if (loadMoreModule.isEnableLoadMore()) {
            if (data == null || data.isEmpty()) {
                loadMoreModule.loadMoreEnd();
            } else {
                loadMoreModule.loadMoreComplete();
            }
        }
    }
}
