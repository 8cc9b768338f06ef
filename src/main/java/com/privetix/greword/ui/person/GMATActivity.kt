/*
 * A full-screen page with no toolbar. It offers a back button and a download button that passes a
 * fixed package name to AppUtil.goAppPlay.
 */
package com.privetix.greword.ui.person

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.AppUtil
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseActivity

class GMATActivity : BaseActivity<BaseContract.Presenter?>() {

    override fun getContentLayoutId(): Int {
        return R.layout.activity_gmat
    }

    override fun getToolBarLayoutId(): Int {
        // Returning 0 means no toolbar layout.
        return 0
    }

    override fun initWidget() {
        super.initWidget()
        findViewById<ImageView>(R.id.gmatBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.gmatDownload).setOnClickListener {
            AppUtil.goAppPlay(this, "com.example.gre")
        }
    }

    companion object {
        /**
         * This starts whatever class is passed in, not only this activity.
         */
        fun show(context: Context, clazz: Class<*>) {
            context.startActivity(Intent(context, clazz))
        }
    }

}
