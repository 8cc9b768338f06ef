/*
 * Lets the user set a daily study plan for one word package with two linked wheels, one for words
 * per day and one for days. Turning the word wheel sets selectNum, derives selectDay by rounding
 * up, moves the day wheel to match and refreshes the expected finish date. The day wheel cannot be
 * scrolled by hand. setDefaultUI starts from the package total at 50 words a day. When
 * showCurrentPackage receives a package whose plan day is not "0", its days are used and the words
 * per day are derived again. Saving sends the package id, days, words, order and import flag to
 * the presenter, and a successful result posts a close event and finishes the screen.
 */
package com.privetix.greword.ui.word

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.blankj.rxbus.RxBus
import com.privetix.common.utils.TimeUtil
import com.privetix.common.utils.ToastUtils
import com.privetix.factory.data.word.MyWordPackageData
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseActivity
import com.privetix.greword.mvp.plan.MakePlanContract
import com.privetix.greword.mvp.plan.MakePlanPresenter
import com.privetix.greword.ui.word.helper.PlanWheelHelper
import com.privetix.greword.view.wheel.WheelView

class AddMyPlanActivity : BaseActivity<MakePlanContract.Presenter>(), MakePlanContract.View {

    /**
     * Read from the intent on first use, with the keys written by start. total must be an integer
     * string, because wordsNum is parsed with toInt wherever it is used.
     */
    val isNeedImportPlan by lazy { intent.getBooleanExtra("isNeedImportPlan", true) }
    val wordsNum by lazy { intent.getStringExtra("total") }
    val title by lazy { intent.getStringExtra("name") }
    val packId by lazy { intent.getStringExtra("packId") }

    /**
     * selectDay and selectNum are the plan shown on screen and sent by savePlan. sort is the word
     * order, which is 2 by default.
     */
    var selectDay = 0
    var selectNum = 50
    var id = 0
    var sort = 2

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "我的计划"
    }

    override fun initPresenter(): MakePlanContract.Presenter {
        return MakePlanPresenter(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initWidget() {
        super.initWidget()
        findViewById<TextView>(R.id.name).text = title
        PlanWheelHelper.initPlanDay(findViewById(R.id.wheelView_rl), findViewById(R.id.wheelView_r2), wordsNum.toInt())
        // Takes the chosen item's text without its last character, cut to the length of the
        // wheel's current item, and parses it as the words per day. The day count is then rounded
        // up. For example, 1000 words at 30 a day gives 33 with remainder 10, so 34 days, and the
        // day wheel moves to index 33.
        findViewById<WheelView>(R.id.wheelView_rl).setOnWheelChangedListener { wheel, oldValue, newValue ->
            selectNum = findViewById<WheelView>(R.id.wheelView_rl)
                .getItem(newValue)
                .toString()
                .substring(0, findViewById<WheelView>(R.id.wheelView_rl).currentItem.length - 1)
                .toInt()
            findViewById<TextView>(R.id.wordNum).text = selectNum.toString()

            selectDay = wordsNum.toInt() / selectNum
            if (wordsNum.toInt() % selectNum > 0) selectDay++
            findViewById<TextView>(R.id.wordDay).text = selectDay.toString()

            findViewById<WheelView>(R.id.wheelView_r2).setCurrentIndex(
                selectDay - 1, false
            )
            setFinishDay()
        }

        // The day wheel only follows the word wheel, and the user cannot scroll it.
        findViewById<WheelView>(R.id.wheelView_r2).setmUserScollEnable(false)

        findViewById<TextView>(R.id.tvCommit).setOnClickListener {

            ToastUtils.showShort("保存")
            savePlan()

        }

        // Keeps both radio buttons and sort in step: 1 for disorder (乱序), 2 for positive_word, as in
        // MakePlanActivity and ChooseOrderDialog.
        findViewById<RadioGroup>(R.id.word_order_group).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.disorder -> {

                    findViewById<RadioButton>(R.id.positive_word).isChecked = false
                    findViewById<RadioButton>(R.id.disorder).isChecked = true
                    sort = 1
                }

                R.id.positive_word -> {
                    findViewById<RadioButton>(R.id.positive_word).isChecked = true
                    findViewById<RadioButton>(R.id.disorder).isChecked = false
                    sort = 2
                }
            }
        }

        setDefaultUI()
    }

    override fun initData() {
        super.initData()
        mPresenter.getUserPlanData(packId)

    }

    /**
     * 保存计划
     */
    private fun savePlan() {
        // The last argument is "1" when a plan import is needed and "2" otherwise.
        mPresenter.addPackage(packId, selectDay, selectNum, sort, if (isNeedImportPlan) "1" else "2")
    }

    override fun showPackListData(packageData: MyWordPackageData?) {
    }

    override fun showCurrentPackage(packData: MyWordPackageData.PackData?, index: Int) {
        packData?.let {
            // A plan day of "0" keeps the current values instead of the package's plan, which also
            // keeps selectDay from becoming zero before setNeedWordNums divides by it.
            if (packData.planDay != "0") {
                selectDay = packData.planDay.toInt()
                selectNum = packData.planWords.toInt()
            }
            id = packData.id.toInt()
            setUI(packData)
            setFinishDay()
        }

    }

    override fun showChangePackResult(isOk: Boolean) {
        TODO("not implemented")
    }

    override fun showSetResult(isOk: Boolean) {

        // Posted only for a saved plan, so a refused save leaves the screens behind open.
        if (isOk) {
            RxBus.getDefault().post(true, "NOTIFY_ACTIVITY_COLSE")
            finish()
        } else {
            ToastUtils.showShort("今日已背过单词，请明日修改计划")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUI(packData: MyWordPackageData.PackData) {
        // Shows selectDay and selectNum, which are the package's plan unless its plan day is "0".
        findViewById<TextView>(R.id.wordNum).text = selectNum.toString()
        findViewById<TextView>(R.id.wordDay).text = selectDay.toString()
        setNeedWordNums()
        findViewById<WheelView>(R.id.wheelView_r2).setCurrentIndex(selectDay - 1, false)
    }

    @SuppressLint("SetTextI18n")
    private fun setDefaultUI() {

        // Plain division, unlike the wheel handler's rounding up, but at least one day. For example,
        // 1000 words at the default 50 per day gives 20.
        selectDay = (wordsNum.toInt() / selectNum).coerceAtLeast(1)
        findViewById<TextView>(R.id.wordDay).text = selectDay.toString()
        setNeedWordNums()
        findViewById<WheelView>(R.id.wheelView_r2).setCurrentIndex((selectDay - 1), false)
    }

    @SuppressLint("SetTextI18n")
    private fun setFinishDay() {
        // The 24L makes the product a Long, so a large day count does not overflow Int. For
        // example, 20 days adds 1,728,000,000 ms to the current time.
        var time = System.currentTimeMillis() + selectDay * 24L * 60 * 60 * 1000
        findViewById<TextView>(R.id.tvFinishDay).text =
            "预计" + TimeUtil.longToString(time, TimeUtil.YYYY_MM_DD_CN) + "背完"
    }

    @SuppressLint("SetTextI18n")
    private fun setNeedWordNums() {
        var planNum = 0
        // Picks the first wheel entry that is at least the daily need from whole division,
        // together with its index. For example, 1000 words over 20 days needs 50, so the first
        // entry of 50 or more wins. If no entry is large enough, selectNum stays as it was and the
        // word wheel goes to index 0.
        for ((j, i) in PlanWheelHelper.wordNum.withIndex()) {
            if (wordsNum.toInt() / selectDay <= i) {
                selectNum = i
                planNum = j
                break
            }
        }
        findViewById<TextView>(R.id.wordNum).text = selectNum.toString()
        findViewById<WheelView>(R.id.wheelView_rl).setCurrentIndex(planNum, false)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_add_my_plan
    }

    companion object {
        fun start(context: Context, packId: String?, total: String?, name: String?, isNeedImportPlan: Boolean) {
            var intent = Intent(context, AddMyPlanActivity::class.java)
            intent.apply {
                putExtra("packId", packId)
                putExtra("total", total)
                putExtra("name", name)
                putExtra("isNeedImportPlan", isNeedImportPlan)
            }
            context.startActivity(intent)
        }
    }
}
