/*
 * Shows a centered tip dialog with a message, an icon and one button, all set through chainable
 * setters that can be called before or after showPop. Each setter writes straight to its view when
 * that view already exists and also stores the value, and init reapplies the stored values once
 * the layout is inflated. The single button calls onSure on the registered callback, if there is
 * one, and then dismisses; onCancel is never called in this class.
 */
package com.privetix.greword.pop

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.privetix.greword.R
import com.privetix.greword.listener.IDialogCallBack
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class CommonTipDialog(context: Context): CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tip_common
    }
    /**
     * Kept so init() can apply text and image that were set before the views were inflated, when
     * findViewById still returned null.
     */
    private var contentString: String ? = null
    private var btnString: String ? = null
    private var imageTipRes: Int ? = null
    private var dialogCallBack: IDialogCallBack ? = null

    override fun init() {
        super.init()
        btnString?.let {
            findViewById<Button>(R.id.btn_cancel)?.text = it
        }
        contentString?.let {
            findViewById<TextView>(R.id.tv_content)?.text = it
        }
        imageTipRes?.let {
            findViewById<ImageView>(R.id.iv_tip_icon)?.setImageResource(it)
        }
    }
    override fun initPopupContent() {
        super.initPopupContent()
        // Despite its btn_cancel id, this button is the confirm action.
        findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dialogCallBack?.onSure()
            dismiss()
        }
    }

    /**
     * Returns this so that calls chain, for example
     * setContent(text).setButtonText(label).showPop().
     */
    fun setButtonText(btnText: String): CommonTipDialog {
        findViewById<Button>(R.id.btn_cancel)?.text = btnText
        btnString = btnText
        return this
    }

    fun setContent(contentText: String): CommonTipDialog {
        findViewById<TextView>(R.id.tv_content)?.text = contentText
        contentString = contentText
        return this
    }

    fun setImageTip(@DrawableRes drawResId: Int): CommonTipDialog {
        findViewById<ImageView>(R.id.iv_tip_icon)?.setImageResource(drawResId)
        imageTipRes = drawResId
        return this
    }


    fun setDialogCallBack(callback: IDialogCallBack): CommonTipDialog {
        dialogCallBack = callback
        return this
    }


    /**
     * Touching outside and pressing back are both disabled, so the user closes the dialog with its
     * button.
     */
    fun showPop() {
        XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(this).show()
    }
}
