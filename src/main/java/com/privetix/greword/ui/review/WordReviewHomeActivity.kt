/*
 * Review home screen with entries for package review and time review. initData fetches the review
 * index; if it carries no info, a tip dialog closes the screen on either button. Otherwise setUI
 * fills the package card and stores its word ids, which the card's click later passes to
 * ReviewModelActivity.
 */
package com.privetix.greword.ui.review

import android.content.Context
import android.content.Intent
import android.view.View

import com.privetix.common.utils.DarkModeUtil
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.review.ReviewIndexData
import com.privetix.factory.data.review.ReviewPackBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseActivity
import com.privetix.greword.listener.IDialogCallBack
import com.privetix.greword.pop.CommonTipDialog

import kotlinx.android.synthetic.main.activity_review_word_home.*

class WordReviewHomeActivity : BaseActivity<BaseContract.Presenter>() {

    /**
     * 词包复习
     */
    private var needReviewWordId: List<String>? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_review_word_home
    }

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "去复习"
    }

    override fun initWidget() {
        super.initWidget()
        lyPackageReview.setOnClickListener {
            show(this, WordPackageReviewActivity::class.java)
        }

        lyTimeReview.setOnClickListener {
            TimeReviewActivity.show(this)
        }

        // The bottom image is hidden in dark mode.
        ivBottomImage.visibility = if (DarkModeUtil.isDarkMode(this)) View.GONE else View.VISIBLE
        llWordPack.setOnClickListener {
            // Does nothing until setUI has stored ids; the list must be an ArrayList for the cast.
            needReviewWordId?.let { it1 -> ReviewModelActivity.show(this, it1 as ArrayList) }
        }
    }

    override fun initData() {
        super.initData()
        HttpUtil.getReviewInfoIndex().subscribe(object :
            BaseObserver<BaseResult<ReviewIndexData>>() {
            override fun onSuccess(t: BaseResult<ReviewIndexData>?) {
                // A null response, null data or null info all count as nothing to review; in that
                // case the let below does nothing.
                if (t?.data?.info == null) {
                    showUnNeedReview()
                }
                t?.data?.info?.let { setUI(it) }
            }
        })
    }

    private fun showUnNeedReview() {
        val dialog = CommonTipDialog(this)
        dialog.setButtonText("知道了")
        dialog.setContent("没有需要复习的单词！")
        dialog.setDialogCallBack(object : IDialogCallBack {
            override fun onSure() {
                finish()
            }

            override fun onCancel() {
                finish()
            }
        })
        dialog.showPop()
    }

    private fun setUI(data: ReviewPackBean) {
        tv_pack_name.text = data.name
        // For example, allNum 12 and doNum 5 give 错词12 | 已复习5.
        tv_wrong_num.text = "错词" + data.allNum + " | " + "已复习" + data.doNum
        // data.image is appended to a fixed host prefix, so it is expected to be a path.
        GlideUtil.load("https://media.example" + data.image, iv_image_learning)
        needReviewWordId = data.wordsId
    }

    companion object {
        fun show(context: Context, clazz: Class<*>) {
            context.startActivity(Intent(context, clazz))
        }
    }
}
