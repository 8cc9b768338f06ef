/*
 * A screen for building a study plan for one word package. initData asks the presenter for data,
 * and showPackListData fills a horizontal list with the packages plus a trailing add entry.
 * Clicking a package, or the showCurrentPackage View callback, loads it into the two wheels and
 * the labels. Changing the words-per-day wheel recomputes the day count and the finish date; the
 * day wheel only follows. The confirm button sends id, selectDay, selectNum and sort to the
 * presenter, and showSetResult closes the screen on success. All of these share the mutable plan
 * fields declared at the top of the class.
 */
package com.privetix.greword.ui.word

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.privetix.common.utils.TimeUtil
import com.privetix.common.utils.ToastUtils
import com.privetix.factory.data.word.MyWordPackageData
import com.privetix.factory.sp.IdentSPUtil
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseActivity
import com.privetix.greword.mvp.plan.MakePlanContract
import com.privetix.greword.mvp.plan.MakePlanPresenter
import com.privetix.greword.ui.word.adapter.PlanPackageAdapter
import com.privetix.greword.ui.word.helper.PlanWheelHelper
import com.privetix.greword.ui.word.pop.ChooseOrderDialog
import com.privetix.greword.ui.word.pop.DeleteWordPackDialog
import com.privetix.greword.view.wheel.OnWheelChangedListener
import com.privetix.greword.view.wheel.WheelView
import kotlinx.android.synthetic.main.activity_make_plan.*

/**
 * 制定计划Activity
 */
class MakePlanActivity : BaseActivity<MakePlanContract.Presenter>(), MakePlanContract.View {
    // Word total of the loaded package, taken from PackData.total; it is divided by selectNum to
    // get days, or by selectDay to pick a per-day option.
    var selectPackageWordNum = 0
    var selectNum = 0
    var selectDay = 0
    // PackData.id of the loaded package, which updatePackagePlan receives; it is not the catId
    // kept in packageId.
    var id = 0
    var sort = 2 //默认是正序 1-乱序
    var currentPackData: MyWordPackageData.PackData? = null
    var isEdit = false
    // catId of the loaded package; item clicks compare against it so that tapping the current
    // package reloads nothing.
    private var packageId = 0
    val mAdapter by lazy {
        PlanPackageAdapter(null)
    }

    // One dialog instance is reused, and showDeleteTip replaces its close listener each time, so
    // the listener always removes the package tapped last.
    val dialog by lazy {
        DeleteWordPackDialog(this)
    }
    val orderDialog by lazy {
        ChooseOrderDialog(this)
    }

    companion object {
        @JvmStatic
        fun show(context: Context) {
            context.startActivity(Intent(context, MakePlanActivity::class.java))
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_make_plan
    }

    override fun initPresenter(): MakePlanContract.Presenter {
        return MakePlanPresenter(this)
    }

    @SuppressLint("CheckResult")
    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "我的计划"
        tv_right.text = "确定"
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.font_dark_dark))
    }

    @SuppressLint("CheckResult")
    override fun rightClick() {
        super.rightClick()
        if (mAdapter.data.size <= 1) {//只有添加按钮，没有词包
            ToastUtils.showShort("请先添加词包")
        } else {
            // selectDay and selectNum hold values from the last showCurrentPackage or wheel
            // change; they stay 0 if no package was loaded.
            mPresenter.updatePackagePlan(id, selectDay, selectNum, sort)
        }
    }

    @SuppressLint("CheckResult")
    override fun initBefore() {
        super.initBefore()
        //收到关闭通知时结束页面
        RxBus.getDefault().subscribe(this, "NOTIFY_ACTIVITY_COLSE", object : RxBus.Callback<Boolean?>() {
            override fun onEvent(t: Boolean?) {
                finish()
            }
        })
    }

    override fun initData() {
        super.initData()
        mPresenter.getUserPlanData("")
    }

    override fun initWidget() {
        super.initWidget()
        initPackageUI()
        // 每天单词数滚轮的监听
        wheelWordNum.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onChanged(view: WheelView, oldValue: Int, newValue: Int) {
                // Drops the last character of the selected label and parses the rest, measured
                // with currentItem's length, so a label of n characters yields its first n-1
                // characters as the number.
                selectNum = wheelWordNum.getItem(newValue).toString().substring(0, wheelWordNum.currentItem.length - 1).toInt()
                tvWordPlanNum.text = selectNum.toString()
                // Ceiling division: 1234 words at 50 a day gives 24 remainder 34, so 25 days.
                selectDay = selectPackageWordNum / selectNum
                if (selectPackageWordNum % selectNum > 0) {
                    selectDay += 1
                }
                tvWordPlanDay.text = selectDay.toString()
                // The day wheel is zero-based, so 25 days selects index 24.
                wheelWordDay.setCurrentIndex(selectDay - 1, false)
                //计算完成日期
                setFinishDay()
            }
        })
        // Days are only derived from the per-day count, never chosen directly.
        wheelWordDay.setmUserScollEnable(false) //禁止滑动天数
        tvEditePackeage.setOnClickListener {
            // Edit mode makes the adapter show delete buttons on its items.
            isEdit = !isEdit
            mAdapter.setShowDelete(isEdit)
            tvEditePackeage.text = if (isEdit) "保存" else "编辑"
        }
        tvWordSort.setOnClickListener {
            showChooseOrderDialog()
        }
        dealPackDelete()
    }

    /**
     * 处理词包删除的事件
     */
    private fun dealPackDelete() {
        mAdapter.addChildClickViewIds(R.id.tv_delete);
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val packData = mAdapter.getItem(position)
            showDeleteTip(packData)
        }
    }

    /**
     * 显示删除提示
     */
    private fun showDeleteTip(packData: MyWordPackageData.PackData) {
        dialog.setOnCloseListener(object : DeleteWordPackDialog.OnCloseListener {
            override fun onCloseListener(isClearData: Boolean, isDeleteNow: Boolean) {
                // The item leaves the adapter before the presenter call and the list is not
                // reloaded here; isClearData is sent as 1 for true and 2 for false.
                if (isDeleteNow) {
                    mAdapter.remove(packData)
                    mPresenter.deletePackage(packData.id, packData.catId, if (isClearData) 1 else 2)
                }
                dialog.dismiss()
            }
        })
        dialog.showPop()
    }

    private fun showChooseOrderDialog() {
        // A preset and a new callback are set only when the loaded package has a rank; otherwise
        // the dialog opens with whatever callback it had before.
        if (currentPackData != null && currentPackData!!.rank != null) {
            val defaultSort = currentPackData!!.rank!!.toInt()
            orderDialog.setSort(defaultSort).setDialogCallBack(object : ChooseOrderDialog.IDialogCallBack {
                override fun onSure(bottomDialog: ChooseOrderDialog, sort: Int) {
                    this@MakePlanActivity.sort = sort
                    // setOrderUI writes sort again, so any value other than 1 becomes 2.
                    setOrderUI(this@MakePlanActivity.sort.toString())
                    orderDialog.dismiss()
                }
            })
        }
        orderDialog.showPop()
    }

    private fun initPackageUI() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rvWordPackage.layoutManager = manager
        rvWordPackage.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as MyWordPackageData.PackData
            // The last position is the add entry; when it is also position 0, no packages exist,
            // so the stored package id is cleared before the package page opens.
            if (position == mAdapter.data.size - 1) {//点击最后一个
                if (position == 0) {//没有词包时清空当前词包id
                    IdentSPUtil.setUserPackageId("")
                }
                WordPackageActivity.show(this)
            } else if (data.catId.toInt() != packageId) {//如果不是同一个词包
                showCurrentPackage(data, position)
                //更新当前选择的词包
                mPresenter.updateNowPackage(data.catId)
            }
        }
    }

    private fun dealPackageData(data: MutableList<MyWordPackageData.PackData>) {
        // The add-button entry ends the adapter data; the presenter's list keeps only the packages.
        mAdapter.setList(data + MyWordPackageData.PackData(1))//type为1是添加按钮
    }

    override fun showSetResult(isOk: Boolean) {
        if (isOk) {//修改成功退出当前页面
            finish()
        } else {
            ToastUtils.showShort("今日已背过单词，请明日修改计划")
        }
    }

    override fun showPackListData(packageData: MyWordPackageData?) {
        packageData?.let {
            dealPackageData(it.packData)
            // insistDay is shown as the total number of study days.
            tvStudyDayNum.text = "当前学习总天数：${it.insistDay}"
        }
    }

    override fun showCurrentPackage(packData: MyWordPackageData.PackData?, position: Int) {
        packData?.let {
            currentPackData = it
            setOrderUI(it.rank)
            // Set first because the default-plan day count and setNeedWordNums both read it.
            selectPackageWordNum = it.total.toInt()
            packageId = it.catId.toInt()
            id = it.id.toInt()
            //初始化天数和每天单词数
            PlanWheelHelper.initPlanDay(wheelWordNum, wheelWordDay, it.total.toInt())
            tvStudyWordPackageName.text = it.name
            //设置计划天数和单词数量
            if (it.planWords == "0") {
                it.planWords = "50"
                //天数向上取整，不足50个单词也至少一天
                val planDay = selectPackageWordNum / 50 + if (selectPackageWordNum % 50 > 0) 1 else 0
                it.planDay = planDay.toString()
            }
            tvWordPlanNum.text = it.planWords
            tvWordPlanDay.text = it.planDay
            selectNum = it.planWords.toInt()
            selectDay = it.planDay.toInt()
            // setNeedWordNums then replaces selectNum with a wheel option, so the stored planWords
            // is shown only until that call.
            wheelWordDay.setCurrentIndex(selectDay - 1, false)
            //设置天数和每天单词数量
            setNeedWordNums()
            packageId = it.catId.toInt()
            //计算完成日期
            setFinishDay()
            //滚动到指定位置
            rvWordPackage.post { rvWordPackage.scrollToPosition(position) }
            //更新选中
            mAdapter.setSelectIndex(position)
        }
    }

    /**
     * 根据计划天数，设置每天的单词数量
     */
    private fun setNeedWordNums() {
        var index = 0
        // Integer division: 1000 words over 7 days needs 142, so the first option of at least 142
        // is chosen; if none is big enough, selectNum keeps planWords and the wheel goes to index
        // 0.
        for ((ind, item) in PlanWheelHelper.wordNum.withIndex()) {//选择第一个不小于每日所需单词数的选项
            if (selectPackageWordNum / selectDay <= item) {
                selectNum = item
                index = ind
                break
            }
        }
        tvWordPlanNum.text = selectNum.toString()
        wheelWordNum.setCurrentIndex(index, false)
    }

    /**
     * 设置计算完成日期
     */
    private fun setFinishDay() {
        // Seconds in a day as a Long, so the millisecond product cannot overflow Int; 25 days adds
        // 2,160,000,000 ms to now.
        val day = 24 * 60 * 60L
        val finishTime = System.currentTimeMillis() + selectDay * day * 1000
        tvWordPlanDate.text = "预计" + TimeUtil.longToString(finishTime, TimeUtil.YYYY_MM_DD_CN) + "背完"
    }

    /**
     * 设置乱序和正序UI
     *
     * @param rank
     */
    private fun setOrderUI(rank: String?) {
        // null or any rank other than "1" shows ordered.
        if ("1" == rank) {
            sort = 1
            tvWordSort.text = "乱序"
        } else {
            sort = 2
            tvWordSort.text = "正序"
        }
    }

    override fun showChangePackResult(isOk: Boolean) {

    }
}
