/*
 * Shows the words of one word package in a paged list filtered by five status tabs, and lets the
 * user start reciting the package or open a read-aloud screen. show() puts the name, pack id, plan
 * id, word count and origin flag into the intent, and lazy properties read them back. initWidget
 * wires the tab grid and the word list, initData loads page 1, and later pages come through
 * getData. The first-page response also sets userWords and the button label, and dealPlan compares
 * userWords with wordsNum to choose whether to do nothing, ask about importing records or open the
 * plan screen.
 */
package com.privetix.greword.ui.word

import android.app.Dialog
import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.audio.helper.MediaPlayerHelp
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.word.PackageDetailsData
import com.privetix.factory.data.word.WordListBtnBean
import com.privetix.factory.data.word.WordsIdBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseActivity
import com.privetix.greword.ui.word.adapter.WordAdapter
import com.privetix.greword.ui.word.adapter.WordListTabAdapter
import com.privetix.greword.ui.word.pop.CommonDialog

import kotlinx.android.synthetic.main.activity_wordbag_detail.*

import java.util.ArrayList
import java.util.Arrays

class WordPackageDetailActivity : BaseActivity<BaseContract.Presenter>() {
    /**
     * Shown in the toolbar and passed on to AddMyPlanActivity.
     */
    val title: String by lazy {
        intent.getStringExtra("name")
    }

    /**
     * Defaults to true when the extra is absent, so the recite button runs dealPlan unless the
     * caller passes false.
     */
    val isFromWordPack: Boolean by lazy {
        intent.getBooleanExtra("isFromWordPack", true)
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            name: String,
            packId: String,
            planId: String,
            wordsNum: String,
            isFromWordPack: Boolean
        ) {
            val intent = Intent(context, WordPackageDetailActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("planId", planId)
            intent.putExtra("packId", packId)
            intent.putExtra("wordsNum", wordsNum)
            intent.putExtra("isFromWordPack", isFromWordPack)


            context.startActivity(intent)
        }
    }

    val wordsNum: String by lazy {
        intent.getStringExtra("wordsNum")
    }

    val planId: String by lazy {
        intent.getStringExtra("planId")
    }

    val packId: String by lazy {
        intent.getStringExtra("packId")
    }

    /**
     * Built from the five tabs of getDataSource, where only the first starts selected, matching
     * status 0.
     */
    val tabAdapter: WordListTabAdapter by lazy {
        WordListTabAdapter(getDataSource())
    }

    val wordAdapter: WordAdapter by lazy {
        WordAdapter()
    }

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = title
    }

    /**
     * Each bean's id is the status value sent to the server when that tab is picked, from 0 for
     * the first tab to 4 for the last.
     */
    private fun getDataSource() = Arrays.asList(
        WordListBtnBean("全部", 0, true),
        WordListBtnBean("没背", 1, false),
        WordListBtnBean("认识", 2, false),
        WordListBtnBean("不认识", 3, false),
        WordListBtnBean("模糊", 4, false)
    )

    /**
     * Id of the selected tab, sent to both getPackDetail and getwordIds.
     */
    private var status = 0
    /**
     * One-based page number, reset to 1 on a tab change and raised by load-more.
     */
    var page = 1
    override fun initWidget() {
        super.initWidget()
        addClick()

        // Five columns keep all five tabs in a single row.
        val gridLayoutManager = GridLayoutManager(this, 5)
        recycler.layoutManager = gridLayoutManager
        recycler.adapter = tabAdapter
        // Walks every tab with a manual index and selects only the clicked one. Tapping position 2
        // sets status to 2, resets page to 1 and reloads. Tapping the tab that is already selected
        // also reloads.
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            var index = 0
            tabAdapter.data.forEach {
                if (position == index) {
                    //切换亮灭
                    it.isSelect = true
                    status = it.id
                    page = 1
                    getData(page)

                } else {
                    it.isSelect = false
                }
                index++
            }
            tabAdapter.notifyDataSetChanged()
        }

        word_list.layoutManager = LinearLayoutManager(this)
        word_list.adapter = wordAdapter
        // The page number is raised before the request, so the first scroll after a tab change
        // asks for page 2.
        wordAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page++
                getData(page)
            }
        })
        // Only taps on the music view are dispatched, and they play that row's us_audio.
        wordAdapter.addChildClickViewIds(R.id.music)
        wordAdapter.setOnItemChildClickListener { adapter, view, position ->
            playWord(wordAdapter.getItem(position).us_audio)
        }

    }

    /**
     * The helper is fetched on the first play and reused for later words.
     */
    private fun playWord(url: String) {
        if (playHelper == null) {
            playHelper = MediaPlayerHelp.getInstance()
        }
        playHelper?.setPath(url, true);
    }

    /**
     * Stays null until a word is played, so onDestroy releases it only if it was created.
     */
    var playHelper: MediaPlayerHelp? = null

    override fun initData() {
        super.initData()
        getData(page)
    }

    private fun addClick() {
        // Registered with this activity as the tag. A true event closes the screen and false is
        // ignored.
        RxBus.getDefault().subscribe(
            this,
            "NOTIFY_ACTIVITY_COLSE",
            object : RxBus.Callback<Boolean>() {
                override fun onEvent(t: Boolean) {
                    if (t) {
                        finish()
                    }
                }
            })

        to_recite.setOnClickListener {
            if (isFromWordPack) {
                dealPlan()
            } else {
                finish()
            }
        }
        tv_read.setOnClickListener { //跟读
            // Fetches the word ids for the current status filter only. A failed request is
            // told by BaseObserver.
            HttpUtil.getwordIds(
                packId,
                status.toString()
            ).subscribe(object : BaseObserver<BaseResult<WordsIdBean>>() {
                override fun onSuccess(baseResult: BaseResult<WordsIdBean>) {
                    ReadAloudActivity.show(this@WordPackageDetailActivity, baseResult.data.wordsId as ArrayList<String>)
                }
            })
        }
    }


    /**
     * userWords comes from the first-page response and stays 0 until it arrives. With wordsNum
     * "500", a userWords of 500 does nothing, 120 opens the import dialog and 0 goes straight to
     * the plan screen.
     */
    private fun dealPlan() {
        if (wordsNum.toInt() == userWords) {
            //不处理
        } else if (userWords > 0) {
            //对比之前的已记录的
            showImportReciteWordDialog()
        } else {
            addPackage(false)
        }
    }


    /**
     * The dialog is created once and reused, with its listener set again on each show. Confirm
     * imports the earlier records and the other button starts over, and both choices dismiss it.
     */
    private fun showImportReciteWordDialog() {
        commonDialog.setTipImageResId(R.mipmap.ic_impor_word)
            .setContent("你要选择的计划有" + userWords + "个单词\n已在其他词包学过")
            .setNegativeButton("不导入，重学")
            .setPositiveButton("导入学习记录")
            .setOnCloseListener(object : CommonDialog.OnCloseListener {
                override fun onClick(dialog: Dialog?, confirm: Boolean) {
                    if (confirm) {
                        addPackage(true)
                        commonDialog.dismiss()
                    } else {
                        addPackage(false)
                        commonDialog.dismiss()
                    }
                }

            })

        commonDialog.show()
    }

    var userWords = 0

    val commonDialog: CommonDialog by lazy {
        CommonDialog(this)
    }
    /**
     * Hands the import choice to toNext, which opens AddMyPlanActivity with this package's id,
     * word count and title.
     */
    private fun addPackage(isImportPlan: Boolean) {
        toNext(isImportPlan)
    }

    private fun toNext(isImportPlan: Boolean) {
        AddMyPlanActivity.start(this, packId, wordsNum, title, isImportPlan)
    }

    /**
     * The page parameter shadows the field, so each response is matched to the page that was
     * requested. On page 1 with num 120 and wordsNum "500", the button reads 开始背词（120/500） and
     * userWords becomes 120.
     */
    private fun getData(page: Int) {
        HttpUtil.getPackDetail(packId, status, page)
            .subscribe(object : BaseObserver<PackageDetailsData>() {
                override fun onSuccess(data: PackageDetailsData?) {
                    wordAdapter.setReplaceData(data?.packageDetails, page)
                    if (page == 1) {
                        to_recite.text = "开始背词（" + data?.num + "/" + wordsNum + "）"
                        userWords = data?.num!!
                    }
                }
            })
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_wordbag_detail
    }

    /**
     * Releases the player only if a word was ever played.
     */
    override fun onDestroy() {
        super.onDestroy()
        playHelper?.destory()
    }

}
