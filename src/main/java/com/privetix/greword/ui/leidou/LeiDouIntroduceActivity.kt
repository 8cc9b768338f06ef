/*
 * Static help screen. The toolbar title is set in initToolbar. In initWidget, tv_content is filled
 * once from four string resources that alternate between bold 18sp accent-coloured headings and
 * 16sp dark body text. show starts the screen from any Context.
 */
package com.privetix.greword.ui.leidou

import android.content.Context
import android.content.Intent

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.SizeUtils
import com.privetix.common.utils.SpanUtils
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_leidou_introduce.*

class LeiDouIntroduceActivity : BaseActivity<BaseContract.Presenter>() {

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "如何使用雷豆? 如何获得雷豆?"
    }

    override fun initWidget() {
        super.initWidget()
        // Each setBold, setFontSize and setForegroundColor call styles only the segment appended
        // just before it. Because of this, the four parts must stay in the order heading, body,
        // heading, body.
        tv_content.text = SpanUtils()
                .append(getString(R.string.leidou1)).setBold()
                .setFontSize(SizeUtils.sp2px(18f))
                .setForegroundColor(resources.getColor(R.color.colorAccent))
                .append(getString(R.string.leidou2)).setFontSize(SizeUtils.sp2px(16f)).setForegroundColor(resources.getColor(R.color.font_dark_dark))
                .append(getString(R.string.leidou3)).setBold().setFontSize(SizeUtils.sp2px(18f)).setForegroundColor(resources.getColor(R.color.colorAccent))
                .append(getString(R.string.leidou4)).setFontSize(SizeUtils.sp2px(16f)).setForegroundColor(resources.getColor(R.color.font_dark_dark))
                .create()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_leidou_introduce
    }

    companion object {
        /**
         * When the context is not an Activity, Android needs FLAG_ACTIVITY_NEW_TASK, which is not
         * added here.
         */
        fun show(context: Context) {
            val intent = Intent(context, LeiDouIntroduceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
