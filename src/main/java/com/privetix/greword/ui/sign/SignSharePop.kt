/*
 * Shows a bottom popup with a sign-in share card and four share buttons: Qzone, QQ, WeChat Moments
 * and WeChat. The card's text and picture come from shareInfo, which may be set before or after
 * the layout exists. Both the setter and init fill the views only once the card's views can be
 * found, so either order works. A share button hands the card layout and the platform name to
 * ShareProxy, and the outcome is passed on to callBack. showPop opens the popup so that touching
 * outside it does not close it.
 */
package com.privetix.greword.ui.sign

import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView

import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.ShareSignInfo
import com.privetix.greword.R
import com.privetix.greword.listener.ShareCallback
import com.privetix.greword.ui.word.helper.ShareProxy
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class SignSharePop(context: Context) : BottomPopupView(context) {

    var callBack: ShareCallback? = null
    var shareInfo: ShareSignInfo? = null
        set(value) {
            field = value
            // Before the layout is inflated these views are absent, so the value is only stored
            // here and init shows it later.
            if (findViewById<TextView?>(R.id.tv_today_word_num) != null) {
                setUI()
            }
        }

    override fun init() {
        super.init()
        if (findViewById<TextView?>(R.id.tv_today_word_num) != null) {
            setUI()
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<TextView>(R.id.tv_share_qzone).setOnClickListener {
            toShare(QZone.NAME)
        }
        findViewById<TextView>(R.id.tv_share_qq).setOnClickListener {
            toShare(QQ.NAME)
        }
        findViewById<TextView>(R.id.tv_share_wxf).setOnClickListener {
            toShare(WechatMoments.NAME)
        }
        findViewById<TextView>(R.id.tv_share_wx).setOnClickListener {
            toShare(Wechat.NAME)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The rl_share_pic layout, as filled by setUI, is what gets handed over for sharing. Results
     * reach the outer callBack only if one has been set.
     */
    private fun toShare(platForm: String) {
        ShareProxy.shareViewImageWithPlat(context, findViewById<RelativeLayout>(R.id.rl_share_pic), platForm,
            object : ShareCallback {
                override fun onSuccess() {
                    callBack?.onSuccess()
                }

                override fun onFail() {
                    callBack?.onFail()
                }
            })
    }

    private fun setUI() {
        shareInfo?.let {
            findViewById<TextView>(R.id.tv_today_word_num).text = it.todayWords
            findViewById<TextView>(R.id.tv_sign_days).text = it.signDays
            findViewById<TextView>(R.id.tv_total_words).text = it.totalWords

            GlideUtil.load("https://pics.example" + it.image,findViewById(R.id.iv_share_pic))
            findViewById<TextView>(R.id.tv_say_chinese).text = it.chinese
            findViewById<TextView>(R.id.tv_say_eng).text = it.english
        }


    }

    fun showPop() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.share_sign_dialog
    }
}
