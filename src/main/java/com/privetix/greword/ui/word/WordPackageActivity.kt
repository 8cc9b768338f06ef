/*
 * Shows a list of word packages in a vertical RecyclerView and closes itself when told to over
 * RxBus. initWidget attaches the shared adapter and registers the close listener, and initData
 * requests the package list through HttpUtil. A successful response's list goes through dealData
 * into that same adapter. show is the only entry point, and it starts the screen with no extras.
 */
package com.privetix.greword.ui.word

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.rxbus.RxBus
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.word.ChoosePackData
import com.privetix.factory.data.word.PackageCateBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseActivity
import com.privetix.greword.ui.word.adapter.ChoosePackAdapter

class WordPackageActivity : BaseActivity<BaseContract.Presenter>()  {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_choose_package
    }

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "单词包"
    }

    companion object {

        @JvmStatic
        fun show(context: Context) {
            context.startActivity(Intent(context, WordPackageActivity::class.java))
        }
    }
    override fun initWidget() {
        super.initWidget()
        initPackageRecycler()
        // The subscription is tagged with this activity; only a true payload finishes the screen,
        // and false is ignored.
        RxBus.getDefault().subscribe<Boolean>(this, "NOTIFY_ACTIVITY_COLSE", object : RxBus.Callback<Boolean>(){
            override fun onEvent(t: Boolean) {
                if (t){
                    finish()
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        getData()
    }

    private fun initPackageRecycler() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = packAdapter
    }

    /**
     * Created on first access and then reused, so the recycler and dealData work on the same
     * instance, and setList updates what is on screen.
     */
    val packAdapter: ChoosePackAdapter by lazy {
        ChoosePackAdapter()
    }

    private fun getData() {
        HttpUtil.getPackList(2).subscribe(object :
            BaseObserver<BaseResult<ChoosePackData>>() {
            override fun onSuccess(t: BaseResult<ChoosePackData>?) {
                // A null result, data or list all reach dealData as null.
                dealData(t?.data?.list)
            }
        })
    }

    private fun dealData(packageX: List<PackageCateBean>?) {
        // A null list is skipped, so the adapter keeps whatever it already holds.
        packageX?.let { packAdapter.setList(it) }
    }
}
