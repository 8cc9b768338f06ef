/*
 * Builds the personal center screen, which has a user header, a vertical list of functions and a
 * four-column grid of services. The base fragment calls lazyData once to set it up. It builds both
 * lists, wires the header clicks, then requests the profile. The profile result picks either the
 * logged-in header (setUserInfo) or the logged-out one (setUnloginInfo). Most entries check
 * Account.isLogin first and send the user to LoginIndexActivity if it is false. The service
 * entries also need a chosen word package before they open their own screen.
 */
package com.privetix.greword.ui.person

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.AppRom
import com.privetix.common.utils.DarkModeUtil
import com.privetix.common.utils.LogUtil
import com.privetix.common.utils.TimeUtil
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.login.User
import com.privetix.factory.data.login.UserInfoData
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.factory.net.NetWorkUrl
import com.privetix.factory.sp.Account
import com.privetix.factory.sp.IdentSPUtil
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseFragment
import com.privetix.greword.pop.AddWechatPop
import com.privetix.greword.pop.AppPraisePop
import com.privetix.greword.ui.DealActivity
import com.privetix.greword.ui.feedback.FeedbackActivity
import com.privetix.greword.ui.leidou.LeiDouActivity
import com.privetix.greword.ui.login.LoginIndexActivity
import com.privetix.greword.ui.person.adapter.CenterDataHelper
import com.privetix.greword.ui.person.adapter.PersonalFunctionAdapter
import com.privetix.greword.ui.person.adapter.PersonalServiceAdapter
import com.privetix.greword.ui.review.WordReviewHomeActivity
import com.privetix.greword.ui.word.MakePlanActivity
import com.privetix.greword.ui.word.WordChartActivity
import com.privetix.greword.ui.word.WordNoteBookActivity
import com.privetix.greword.ui.word.WordPackageActivity

import de.hdodenhof.circleimageview.CircleImageView

class CenterFragment : BaseFragment<BaseContract.Presenter?>() {

    /**
     * Created in initBaseUI and held so the grid keeps its adapter and click handler.
     */
    private var serviceAdapter: PersonalServiceAdapter? = null
    /**
     * Besides backing the function list, this is null until lazyData has run, and onResume uses
     * that to decide whether to refetch.
     */
    private var functionAdapter: PersonalFunctionAdapter? = null

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_personal_center
    }

    override fun onResume() {
        super.onResume()
        LogUtil.logE("CenterFragment", "onResume")
        // Before the first lazy load this skips the request. After it, every resume refreshes the
        // header from the server.
        if (null != functionAdapter) getUserData()
    }

    override fun lazyData() {
        super.lazyData()
        // The order matters for onResume: once initBaseUI assigns functionAdapter, later resumes
        // start refetching the profile.
        initBaseUI()
        addClick()
        getUserData()
    }

    /**
     * A response with null data shows the logged-out look, and so does a failed request. A null
     * response body, or one that arrives after the view is gone, leaves the header unchanged.
     */
    private fun getUserData() {
        HttpUtil.getUserInfo().subscribe(object : BaseObserver<UserInfoData>() {
            override fun onSuccess(t: UserInfoData?) {
                // The response arrives asynchronously and the view may already be destroyed. The
                // setters call requireView, which would throw in that case.
                if (null != t && null != view) {
                    if (null == t.data)
                        setUnloginInfo()
                    else
                        setUserInfo(t.data)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // This uses the same view check as the success path, so a late error does not
                // touch a destroyed view.
                if (null != view) setUnloginInfo()
            }
        })
    }

    private fun initBaseUI() {
        functionAdapter = PersonalFunctionAdapter()
        // Nested scrolling is turned off so the list does not take part in nested scroll dispatch
        // with its parent.
        requireView().findViewById<RecyclerView>(R.id.rv_base_function).isNestedScrollingEnabled = false
        // The list is filled once from fixed data, so its size does not depend on adapter changes.
        requireView().findViewById<RecyclerView>(R.id.rv_base_function).setHasFixedSize(true)
        // The click positions below index into this list, so its order must match the branches in
        // the handler.
        functionAdapter?.setList(CenterDataHelper.getFunctionData())
        requireView().findViewById<RecyclerView>(R.id.rv_base_function).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_base_function).adapter = functionAdapter
        functionAdapter?.setOnItemClickListener { _, _, position ->
            // MIUI devices get a shorter function list, so positions map differently
            if (AppRom.isMiui()) {
                // Compared with the other branch, the rating popup entry is missing here. GMAT,
                // privacy and feedback sit one slot lower: for example, privacy is 3 here and 4
                // elsewhere.
                when (position) {
                    0 -> {
                        if (!Account.isLogin()) {
                            LoginIndexActivity.show(requireContext())
                            return@setOnItemClickListener
                        }
                        LeiDouActivity.show(requireContext())
                    }
                    1 -> {
                        // Each tap flips between day and night mode, based on the current mode.
                        if (DarkModeUtil.isDarkMode(context)) DarkModeUtil.applyDayMode(context) else DarkModeUtil.applyNightMode(context)
                    }
                    2 -> GMATActivity.show(requireContext(), GMATActivity::class.java)
                    3 -> DealActivity.show(requireContext(), "隐私协议", NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL)
                    4 -> {
                        if (!Account.isLogin()) {
                            LoginIndexActivity.show(requireContext())
                            return@setOnItemClickListener
                        }
                        FeedbackActivity.show(requireContext(), FeedbackActivity::class.java)
                    }
                }
            } else {
                // Positions 0 and 5 need a login; the rest work without one.
                when (position) {
                    0 -> {
                        if (!Account.isLogin()) {
                            LoginIndexActivity.show(requireContext())
                            return@setOnItemClickListener
                        }
                        LeiDouActivity.show(requireContext())
                    }
                    1 -> {
                        if (DarkModeUtil.isDarkMode(context)) DarkModeUtil.applyDayMode(context) else DarkModeUtil.applyNightMode(context)
                    }
                    2 -> {
                        showAppCommentPop()
                    }
                    3 -> {
                        GMATActivity.show(requireContext(), GMATActivity::class.java)
                    }
                    4 -> {
                        DealActivity.show(requireContext(), "隐私协议", NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL)
                    }
                    5 -> {
                        if (!Account.isLogin()) {
                            LoginIndexActivity.show(requireContext())
                            return@setOnItemClickListener
                        }
                        FeedbackActivity.show(requireContext(), FeedbackActivity::class.java)
                    }
                }
            }
        }
        serviceAdapter = PersonalServiceAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_service).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rv_service).setHasFixedSize(true)
        serviceAdapter?.setList(CenterDataHelper.getServiceData())
        // Four columns per row. The handler below acts only on positions 0 to 3, so any other
        // position does nothing once the login check passes.
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        requireView().findViewById<RecyclerView>(R.id.rv_service).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_service).adapter = serviceAdapter
        serviceAdapter?.setOnItemClickListener { _, view, position ->
            if (!Account.isLogin()) {
                LoginIndexActivity.show(requireContext())
                return@setOnItemClickListener
            }
            when (position) {
                0 -> {
                    // TextUtils.isEmpty is true for both null and empty, so with no package chosen
                    // every service entry opens WordPackageActivity instead of its own screen.
                    if (TextUtils.isEmpty(IdentSPUtil.userPackageId))
                        WordPackageActivity.show(requireContext())
                    else
                        WordReviewHomeActivity.show(requireContext(), WordReviewHomeActivity::class.java)
                }
                1 -> {
                    if (TextUtils.isEmpty(IdentSPUtil.userPackageId))
                        WordPackageActivity.show(requireContext())
                    else
                        WordNoteBookActivity.show(requireContext(), WordNoteBookActivity::class.java)
                }
                2 -> {
                    if (TextUtils.isEmpty(IdentSPUtil.userPackageId))
                        WordPackageActivity.show(requireContext())
                    else
                        WordChartActivity.show(requireContext(), WordChartActivity::class.java)
                }
                3 -> {
                    if (TextUtils.isEmpty(IdentSPUtil.userPackageId))
                        WordPackageActivity.show(requireContext())
                    else
                        MakePlanActivity.show(requireContext())
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUserInfo(usr: User) {
        // The ad image shows only for a logged-in user; setUnloginInfo hides it again.
        requireView().findViewById<ImageView>(R.id.centerAd).visibility = View.VISIBLE
        // The avatar URL is the fixed host with the user's image path appended.
        GlideUtil.loadCircleImage(requireView().findViewById<CircleImageView>(R.id.iv_userHead), "https://gre.example" + usr.image)
        requireView().findViewById<TextView>(R.id.name).text = usr.nickname
        // The check is a plain string comparison. lastSign must equal today's date in
        // TimeUtil.YYYY_MM_DD format for the status to count as signed today. Any other value,
        // including null, takes the else branch.
        if (usr.lastSign == TimeUtil.longToString(System.currentTimeMillis(), TimeUtil.YYYY_MM_DD)) {
            // The selected state lets the layout style the signed and unsigned status differently.
            requireView().findViewById<TextView>(R.id.tv_signStatus).isSelected = true
            requireView().findViewById<TextView>(R.id.tv_signStatus).text = "已签到"
        } else {
            requireView().findViewById<TextView>(R.id.tv_signStatus).text = "未签到"
            requireView().findViewById<TextView>(R.id.tv_signStatus).isSelected = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUnloginInfo() {
        // With no user path, the avatar load uses only the bare host.
        GlideUtil.loadCircleImage(requireView().findViewById<CircleImageView>(R.id.iv_userHead), "https://gre.example")
        requireView().findViewById<TextView>(R.id.name).text = "未登录"
        requireView().findViewById<TextView>(R.id.tv_signStatus).text = "未签到"
        requireView().findViewById<ImageView>(R.id.centerAd).visibility = View.GONE
        // Selected is cleared so the status does not keep the signed styling from an earlier
        // logged-in state.
        requireView().findViewById<TextView>(R.id.tv_signStatus).isSelected = false
    }

    private fun addClick() {
        // A tap on the header opens settings when logged in, otherwise it opens login.
        requireView().findViewById<ConstraintLayout>(R.id.llUserBasic).setOnClickListener {
            if (Account.isLogin())
                SettingActivity.show(requireContext(), SettingActivity::class.java)
            else
                LoginIndexActivity.show(requireContext())
        }
        requireView().findViewById<ImageView>(R.id.centerAd).setOnClickListener {
            // A new popup is built on each tap.
            AddWechatPop(requireContext()).showPop()
        }
    }

    /**
     * This is reached only from position 2 in the non-MIUI list.
     */
    private fun showAppCommentPop() {
        AppPraisePop(requireContext()).showPop()
    }

}
