/*
 * Shows a screen with a title and a web page loaded in an embedded web view. The static show
 * method puts the title and address into the launching intent under the keys "title" and "url".
 * initArgs reads them back from the bundle it is given, and initWidget applies each value only
 * when it is non-empty. Both the toolbar back action and the system back press call finish after
 * the base handling.
 */
package com.privetix.greword.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.privetix.common.common.widget.web.DealCommenWebView
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseActivity

class DealActivity : BaseActivity<BaseContract.Presenter>() {

    companion object {
        @JvmStatic
        fun show(context: Context?, title: String, url: String?) {
            val intent = Intent(context, DealActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            // The context must be non-null, because a null one throws here before anything is
            // launched.
            context!!.startActivity(intent)
        }
    }

    private var title: String?=null
    private var url: String?=null

    override fun initArgs(bundle: Bundle?): Boolean {
        bundle?.let {
            title=bundle.getString("title")
            url=bundle.getString("url")
        }
        return super.initArgs(bundle)
    }

    override fun backClick() {
        super.backClick()
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun initWidget() {
        super.initWidget()
        if(!TextUtils.isEmpty(title)){
            tv_title.text = title
        }
        if(!TextUtils.isEmpty(url)){
            findViewById<DealCommenWebView>(R.id.dealWeb).setUrl(url)
        }
    }
    override fun getContentLayoutId(): Int {
        return R.layout.activity_deal
    }

}
