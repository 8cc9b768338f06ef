/*
 * Decides where the app goes at launch after a one-second delay: the privacy protocol popup, the
 * first-run guide, the main screen or login. dealAction is the single decision point and is
 * re-entered after each user choice. Agreeing, browsing or finishing the guide each lead back
 * through it until dealLogin starts the next activity and finishes the splash.
 */
package com.privetix.greword

import android.view.View

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.sp.Account
import com.privetix.factory.sp.IdentSPUtil
import com.privetix.greword.base.base.BaseActivity
import com.privetix.greword.ui.login.LoginIndexActivity
import com.privetix.greword.ui.privacy.DialogClickListener
import com.privetix.greword.ui.privacy.PrivateProtocolPop

import kotlinx.android.synthetic.main.activity_splash.*

import java.util.Timer
import java.util.TimerTask

class SplashActivity : BaseActivity<BaseContract.Presenter>() {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun getToolBarLayoutId(): Int {
        return 0
    }

    /**
     * Set only by the browse choice in the popup and never saved, so it lets the user through for
     * this launch alone.
     */
    private var isBrowser = false
    private val timer = Timer()

    override fun initWidget() {
        super.initWidget()
        // After 1000 ms the TimerTask runs on the timer's thread, so the view work is posted to
        // the UI thread. The timer is cancelled in onDestroy.
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread { dealAction() }
            }
        }, 1000)
    }

    fun dealAction() {
        if (IdentSPUtil.getIsAgreeProtocolNew() || isBrowser) {
            // isFirstOpen is cleared by the guide button, so the second pass through here goes to
            // dealLogin.
            if (IdentSPUtil.isFirstOpen) {
                iv_splash_bg.visibility = View.GONE
                frameLayout.visibility = View.VISIBLE
                showGuideFragment()
            } else {
                dealLogin()
            }
        } else {
            val popupView = PrivateProtocolPop(this@SplashActivity,
                object : DialogClickListener {
                    override fun clickTrue() {
                        IdentSPUtil.setIsAgreeProtocolNew(true)
                        dealAction()
                    }

                    override fun clickFalse() {
                        finish()
                    }

                    override fun clickBrowser() {
                        isBrowser = true
                        dealAction()
                    }
                })
            popupView.showPop()
        }
    }

    private fun dealLogin() {
        if (Account.isLogin()) {
            BaseActivity.show(this@SplashActivity, MainActivity::class.java)
        } else {
            LoginIndexActivity.show(this@SplashActivity)
        }
        finish()
    }

    private fun showGuideFragment() {
        val guideFragment = GuideFragment()
        guideFragment.btnOnClickListener = View.OnClickListener {
            IdentSPUtil.isFirstOpen = false
            dealAction()
        }
        // Commits at once and allows state loss, since this runs from a timer callback that may
        // arrive after the activity state has been saved.
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, guideFragment).commitNowAllowingStateLoss()
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
}
