/*
 * Shows a paged list of review packages; BaseListActivity drives paging and takes its adapter,
 * layout manager and page loader from here. A tap opens ReviewModelActivity with the word ids of
 * the tapped package.
 */
package com.privetix.greword.ui.review

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.review.ReviewPackBean
import com.privetix.factory.net.HttpUtil
import com.privetix.greword.base.base.BaseListActivity
import com.privetix.greword.ui.review.adapter.ReviewPackAdapter

import io.reactivex.Observable

class WordPackageReviewActivity : BaseListActivity<ReviewPackBean>() {
    /**
     * The custom getter builds a new adapter on every read rather than caching one.
     */
    override val baseAdapter: QuikRecyclerAdapter<ReviewPackBean>
        get() = ReviewPackAdapter()

    override val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(this)

    override fun bindData(page: Int): Observable<MutableList<ReviewPackBean>> {
        // Each page response is unwrapped to its data.info list, so the base list only sees the
        // package beans.
        return HttpUtil.getReviewPackList(page)
            .map { it.data.info }
    }

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "词包复习"
    }

    override fun setOnListItemClickListener(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.setOnListItemClickListener(adapter, view, position)
        // The item's wordsId must be an ArrayList<String> at runtime for the cast below to
        // succeed.
        var bean = adapter!!.getItem(position) as ReviewPackBean
        ReviewModelActivity.show(this, bean.wordsId as ArrayList<String>)
    }
}
