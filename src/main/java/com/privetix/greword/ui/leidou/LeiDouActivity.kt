/*
 * Shows the user's LeiDou history as a paged list, with their total balance above it. Page 1 is
 * requested in initData. After that, the load-more listener asks for further pages, sharing the
 * page field with it. Each response goes through getData's onSuccess to the adapter. Only page 1
 * also sets the balance and the header text. A page with fewer than 15 items ends loading. The
 * toolbar's right button opens ChargeBeanActivity with the stored balance.
 */
package com.privetix.greword.ui.leidou

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.SizeUtils
import com.privetix.common.utils.SpanUtils
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.LeiDouBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseActivity
import kotlinx.android.synthetic.main.activty_leidou.*

class LeiDouActivity : BaseActivity<BaseContract.Presenter>() {

    // Set only from page 1's userIntegral, so it is 0 if the charge screen is opened before that
    // response arrives.
    private var usrTotalLeiDou = 0
    val leiDouListAdapter by lazy { LeiDouListAdapter() }
    // The next page to request. It starts at 1 and the load-more listener increments it before it
    // checks anything.
    var page = 1

    override fun initWidget() {
        super.initWidget()
        ivRvList.layoutManager = LinearLayoutManager(this)
        ivRvList.adapter = leiDouListAdapter
        leiDouListAdapter.loadMoreModule.setOnLoadMoreListener {
            ++page
            // a full last page means more items may follow
            if (leiDouListAdapter.data.size % 15 == 0) {
                getData(page)
            }
        }
        ivDescribation.setOnClickListener {
            LeiDouIntroduceActivity.show(this)
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "我的雷豆"
        tv_right.text = "充值"
    }

    // Passes whatever balance the first page stored.
    override fun rightClick() {
        super.rightClick()
        ChargeBeanActivity.show(this,usrTotalLeiDou)
    }

    override fun initData() {
        super.initData()
        getData(page)
    }

    // The page argument, not the field, decides whether the header is refreshed and tells the
    // adapter which page the details belong to.
    private fun getData(page: Int) {
        HttpUtil.getLeiDouList(page).subscribe(object : BaseObserver<BaseResult<LeiDouBean>>() {

            override fun onSuccess(bean: BaseResult<LeiDouBean>?) {
                if (bean != null && bean.data != null) {
                    val data = bean.data ?: return
                    leiDouListAdapter.setReplaceData(data.details, page)
                    if (page == 1) {
                        if (data.userIntegral != null) {
                            usrTotalLeiDou = data.userIntegral.toInt()
                        }
                        SpanUtils.with(tvLeiDouNum)
                            .append("雷豆明细：")
                            .append(data.userIntegral)
                            .setFontSize(SizeUtils.dp2px(20f))
                            .setForegroundColor(ContextCompat.getColor(this@LeiDouActivity, R.color.colorAccent))
                            .create()
                    }
                    // For example, a page of 7 items calls loadMoreEnd, so the listener no longer
                    // fires.
                    if (data.details.size < 15) {//全部加载结束
                        leiDouListAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
        })
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activty_leidou
    }

    companion object {
        fun show(context: Context) {
            val intent = Intent(context, LeiDouActivity::class.java)
            context.startActivity(intent)
        }
    }
}
