/*
 * Shows a centered dialog that gives the user a WeChat ID and offers to add it. The close icon
 * only dismisses, while the bottom button opens AddWechatPop and then dismisses. Building the
 * content also clears the new-register flag in IdentSPUtil, so the flag is reset when the dialog
 * is shown, not when it is closed.
 */
package com.privetix.greword.pop

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.privetix.factory.sp.IdentSPUtil
import com.privetix.greword.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class RegistRewardPop(context: Context): CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_reward_login_get_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        IdentSPUtil.setIsNewRegister(false)
        val wechat = IdentSPUtil.wechat
        // Uses the same stored-ID-or-fallback rule as AddWechatPop, so the text here and the
        // copied ID match.
        val str = "我是GRE资料君，微信号为" + (if (TextUtils.isEmpty(wechat)) "wxid_example01" else wechat) + "，点击下方“添加资料君”，添加我的微信，为您发放GRE资料。助您学习效率倍增。"
        findViewById<TextView>(R.id.tvContent).text = str
        findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.iv_bottom).setOnClickListener {
            AddWechatPop(context).showPop()
            dismiss()
        }
    }


    /**
     * Outside taps and the back key cannot close it, leaving only the close icon or the bottom
     * button.
     */
    fun showPop() {
        XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(this).show()
    }
}
