/*
 * Drives a paged list screen with pull-to-refresh. Subclasses supply a layout manager, an adapter
 * and bindData, which returns one page of items as an Observable. Refresh and load-more both go
 * through loadData, which subscribes on an IO thread, delivers on the main thread and is tied to
 * the activity lifecycle. Results pass through update into setReplaceData, which replaces the list
 * on page 1 and appends otherwise, then tells the load-more module whether more pages remain. The
 * swipe spinner and the empty view's text change on every result or error.
 */
package com.privetix.greword.base.base

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.net.BaseObserver
import com.privetix.greword.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.layout_base_list_with_refresh.*

abstract class BaseListActivity<DATA> : BaseActivity<BaseContract.Presenter>() {
    // Current page, counted from 1. Refresh resets it to 1, and each load-more adds one before its
    // request runs; a failed load-more steps it back, so a retry asks for the same page.
    private var page = 0
    // Cleared by the first successful load; initData only starts the automatic refresh while this
    // is still true, so a later initData call after data has arrived does not reload.
    private var isFirst = true
    // Threshold for spotting the last page, overwritten by the size of page 1: if page 1 returns
    // 15 items, a later page of 9 ends load-more.
    var pageSize = 15
    lateinit var adapter: QuikRecyclerAdapter<DATA>
    // Label inside the default empty view; it stays null when the subclass's adapter already has
    // an empty view, and every text update is then skipped.
    var tvEmpty: TextView? = null

    override fun getContentLayoutId(): Int = R.layout.layout_base_list_with_refresh

    override fun initData() {
        super.initData()
        initRv()
        if (isFirst) {
            refresh()
        }
    }

    // Must run before the first refresh, since update writes to the lateinit adapter that is
    // assigned here.
    private fun initRv() {
        baseRecyclerView.layoutManager = layoutManager
        baseRecyclerView.setHasFixedSize(true)
        adapter = baseAdapter
        // The shared empty layout is only installed when the subclass's adapter has none, so a
        // custom empty view is kept.
        if (!adapter.hasEmptyView()) {
            val emptyView = LayoutInflater.from(this).inflate(R.layout.lay_empty, null)
            tvEmpty = emptyView.findViewById<TextView>(R.id.txt_empty)
            if (tvEmpty != null) {
                tvEmpty!!.text = "数据加载中..."
            }
            adapter.setEmptyView(emptyView)
        }
        baseRecyclerView.adapter = adapter
        if (isLoadMore) {
            adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    loadMore()
                }
            })
        } else {
            adapter.loadMoreModule.isEnableLoadMore = false
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                setOnListItemClickListener(adapter, view, position)
            }
        })
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                setOnListItemChildClickListener(adapter, view, position)
            }
        })
        // With refresh turned off the swipe gesture is disabled, but loadData can still show the
        // spinner for a programmatic refresh.
        if (isRefresh) {
            baseSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    refresh()
                }
            })
        } else {
            baseSwipeRefreshLayout.isEnabled = false
        }
    }

    open fun setBaseListRefresh() {
        refresh()
    }
    private fun refresh() {
        page = 1
        if (!baseSwipeRefreshLayout.isRefreshing) {
            baseSwipeRefreshLayout.isRefreshing = true
        }
        loadData(page, true)
    }

    private fun loadMore() {
        page += 1
        loadData(page, false)
    }

    // The page parameter shadows the field, so the error path writes back to the field through
    // this@BaseListActivity.
    private fun loadData(page: Int, isRefresh: Boolean) {
        if (isRefresh) {
            baseSwipeRefreshLayout?.isRefreshing = true
        }
        bindData(page)
            .compose(provider.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<DATA>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    baseSwipeRefreshLayout?.isRefreshing = false
                    if (!isRefresh) {
                        // If page 3 fails, the field returns to 2, so the next load-more asks for
                        // 3 again; a failed refresh leaves page at 1.
                        this@BaseListActivity.page = page - 1
                        adapter.loadMoreModule.loadMoreFail()
                    }
                    // The message appears in the empty view, which the adapter shows only while
                    // the list has no items.
                    tvEmpty?.text = e.message + "\n下拉刷新重试"
                }

                override fun onSuccess(t: List<DATA>?) {
                    isFirst = false
                    update(t, page)
                }
            })
    }

    // A null list still stops the spinner and sets the empty text, but leaves the adapter's
    // current items in place.
    private fun update(ts: List<DATA>?, page: Int) {
        baseSwipeRefreshLayout.isRefreshing = false
        ts?.let { setReplaceData(it, page) }
        if (tvEmpty != null) {
            tvEmpty!!.text = "空空如也"
        }
    }

    /**
     * 更新数据
     */
    open fun setReplaceData(data: List<DATA>, page: Int) {
        adapter.loadMoreModule.isEnableLoadMore = true
        if (page == 1) {
            pageSize = data.size
            adapter.setList(data)
        } else {
            adapter.addData(data)
        }
        // A short page ends load-more, and a full one lets the adapter ask for the next page at
        // the end of the list. An empty page 1 sets pageSize to 0, so 0 < 0 is false and
        // loadMoreComplete runs.
        if (data.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    // Subclasses override this and isLoadMore to switch off refresh or paging; both are read in
    // initRv.
    open val isRefresh: Boolean
        get() = true

    open val isLoadMore: Boolean
        get() = true

    protected abstract val layoutManager: RecyclerView.LayoutManager

    protected abstract val baseAdapter: QuikRecyclerAdapter<DATA>

    // Called with the 1-based page number; a successful emission is handed to setReplaceData.
    protected abstract fun bindData(page: Int): Observable<MutableList<DATA>>

    protected open fun setOnListItemClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

    protected open fun setOnListItemLongClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}
    protected open fun setOnListItemChildClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}
}
