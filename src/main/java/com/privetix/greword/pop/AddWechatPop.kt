/*
 * Shows a bottom sheet whose button copies a WeChat ID to the clipboard, closes the sheet and then
 * opens WeChat through AppUtil. The ID comes from IdentSPUtil, with a fixed fallback ID when the
 * stored value is empty.
 */
package com.privetix.greword.pop

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import com.privetix.common.utils.AppUtil
import com.privetix.common.utils.CopyUtil
import com.privetix.factory.sp.IdentSPUtil
import com.privetix.greword.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class AddWechatPop(context: Context): BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_popupwindow_add_weixin_tip
    }

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<TextView>(R.id.tv_go_weixin).setOnClickListener {
            CopyUtil.copyText(context, if (TextUtils.isEmpty(IdentSPUtil.wechat)) "wxid_example01" else IdentSPUtil.wechat)
            dismiss()
            AppUtil.openWechat(context)
        }
    }


    /**
     * Wraps this view in an XPopup with the builder's default dismiss behaviour.
     */
    fun showPop() {
        XPopup.Builder(context).asCustom(this).show()
    }
}
