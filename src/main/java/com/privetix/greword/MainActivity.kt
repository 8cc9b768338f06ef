/*
 * Hosts the two main tabs in a pager driven by a bottom navigation bar, and runs app-wide start-up
 * work. initData starts OCR token setup, an update check and a profile fetch. When the update
 * helper reports a missing install permission, the apk uri is kept and the unknown-sources
 * settings screen is opened; the install is then started again from onActivityResult. Back needs
 * two presses within two seconds to finish. Each resume re-runs base setup once the protocol is
 * agreed or the user is logged in.
 */
package com.privetix.greword

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privetix.common.common.app.Fragment
import com.privetix.common.common.widget.adapter.ViewPagerAdapter
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.ToastUtils
import com.privetix.factory.Factory
import com.privetix.factory.base.BaseResult
import com.privetix.factory.constant.Constant
import com.privetix.factory.data.login.AccountLoginData
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.factory.sp.Account
import com.privetix.factory.sp.IdentSPUtil
import com.privetix.greword.appupdate.UpdateAppHelper
import com.privetix.greword.base.base.BaseActivity
import com.privetix.greword.ui.HomeWordFragment
import com.privetix.greword.ui.person.CenterFragment
import com.privetix.greword.ui.serach.manager.OCRProxy

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity<BaseContract.Presenter>() {

    private var installApkUri: Uri? = null
    var isForeground = false
    private var isQuik = false
    // Maps the word tab to page 0 and the center tab to page 1; returning false leaves the
    // selection unchanged, which happens for every item while isTabEnable is false.
    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->

        return@OnNavigationItemSelectedListener if (isTabEnable) {
            when (item.itemId) {
                R.id.navigation_word -> {
                    noScrollViewPager.currentItem = 0
                    true
                }
                R.id.navigation_my_center -> {
                    noScrollViewPager.currentItem = 1
                    true

                }
                else -> {
                    false
                }
            }
        } else false
    }
    var isTabEnable = true
    override fun initWidget() {
        super.initWidget()
        // Clearing the tint list lets the menu icons draw in their own colors instead of a tint.
        bottomNav.itemIconTintList = null
        bottomNav.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        setViewPager(ViewPagerAdapter(supportFragmentManager, fragmentList))

    }

    override fun initData() {
        super.initData()
        OCRProxy.initToken(this)
        UpdateAppHelper.getInstance().check(this, false, object : UpdateAppHelper.OnInstallListener {
            override fun onCheckPermission(uri: Uri) {
                goToSetting(uri)
            }
        })
        initInfo()
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
        logPage("主页")
    }

    private fun setViewPager(viewPagerAdapter: ViewPagerAdapter) {

        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        noScrollViewPager.offscreenPageLimit = 2
        noScrollViewPager.adapter = viewPagerAdapter
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getToolBarLayoutId(): Int {
        return 0
    }

    // Builds a new list with new fragment instances on each read; its order must match the page
    // indexes used in the navigation listener.
    private val fragmentList: MutableList<Fragment>
        get() {
            val fragmentList: MutableList<Fragment> = mutableListOf()
            fragmentList.add(HomeWordFragment())
            fragmentList.add(CenterFragment())
            return fragmentList
        }

    override fun onBackPressed() {
        if (!isQuik) {
            // The first press only sets the flag and shows a toast; the delayed reset means a
            // second press within 2000 ms finishes the activity, and a later press starts over.
            isQuik = true
            ToastUtils.showShort("再点击一次即退出应用")
            bottomNav.postDelayed({ isQuik = false }, 2000)
        } else {
            finish()
        }
    }

    private fun goToSetting(uri: Uri) {
        // Kept so that onActivityResult can retry the install once the user comes back from
        // settings.
        installApkUri = uri
        val packageURI = Uri.parse("package:" + Factory.app().packageName)
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        startActivityForResult(intent, Constant.REQUEST_INSTALL_APK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from request REQUEST_INSTALL_APK retries the install with the stored uri.
        if (requestCode == Constant.REQUEST_INSTALL_APK) {
            installApk(installApkUri)
        }
    }

    private fun installApk(uri: Uri?) {
        val install = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //版本在7.0以上是不能直接通过uri访问的
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            install.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            install.setDataAndType(uri, "application/vnd.android.package-archive")
        }
        startActivityForResult(install, Constant.REQUST_CODE_UPDATE)
    }

    private fun initInfo() {
        HttpUtil.initInfo().subscribe(object : BaseObserver<BaseResult<AccountLoginData?>>() {
            override fun onSuccess(t: BaseResult<AccountLoginData?>) {
                // Only a successful result is read, and its chat value is saved only when it is
                // non-null.
                if (t.isSuccess) {
                    val chat = t.data!!.chat
                    if (chat != null) {
                        IdentSPUtil.setWechat(chat)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, whenever the protocol was agreed or an
        // account is logged in.
        if (IdentSPUtil.getIsAgreeProtocolNew() || Account.isLogin()) (application as LgwApplication).intiBaseSetting()
    }
}
