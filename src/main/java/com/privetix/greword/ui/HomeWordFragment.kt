/*
 * Runs the home screen for word study: it shows the user's current word plan, a message badge and
 * entries to the study screens. Each resume asks the presenter for user info, and the presenter's
 * callbacks fill in the views. showWordInfo and showNoSettPlanWordsUI set the shared
 * isChosedWordPack flag and mIndexBean, and onClick and toRecite read them to decide where each
 * tap goes. Every tap first checks login. getPackIdsSuccess opens the read-aloud screen with the
 * ids it receives.
 */
package com.privetix.greword.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.privetix.common.utils.ToastUtils
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.IndexBean
import com.privetix.factory.data.login.User
import com.privetix.factory.sp.Account
import com.privetix.factory.sp.IdentSPUtil
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseFragment
import com.privetix.greword.greendao.MessagePushTableDao
import com.privetix.greword.greendao.manager.DaoManager
import com.privetix.greword.listener.DialogClickListener
import com.privetix.greword.mvp.HomeFragmentContract
import com.privetix.greword.mvp.HomeFragmentPresenter
import com.privetix.greword.pop.AddWechatPop
import com.privetix.greword.pop.RegistRewardPop
import com.privetix.greword.ui.login.LoginIndexActivity
import com.privetix.greword.ui.review.WordReviewHomeActivity
import com.privetix.greword.ui.serach.SearchMainActivity
import com.privetix.greword.ui.sign.SignInActivity
import com.privetix.greword.ui.word.MakePlanActivity
import com.privetix.greword.ui.word.ReadAloudActivity
import com.privetix.greword.ui.word.WordChartActivity
import com.privetix.greword.ui.word.WordNoteBookActivity
import com.privetix.greword.ui.word.WordPackageActivity
import com.privetix.greword.ui.word.WordPackageDetailActivity
import com.privetix.greword.ui.word.helper.ReciteWordStatus
import com.privetix.greword.ui.word.pop.CompleteDialog
import com.privetix.greword.ui.word.recite.ReciteDayActivity
import com.privetix.greword.view.RoundCornerImageView

import java.util.ArrayList

class HomeWordFragment : BaseFragment<HomeFragmentContract.Presenter>(),
    HomeFragmentContract.View,
    View.OnClickListener {


    /**
     * Set to true by showWordInfo and to false by showNoSettPlanWordsUI. While it is false, most
     * study entries in onClick open the word-package picker instead of their own screen.
     */
    var isChosedWordPack: Boolean = false

    /**
     * Holds the last plan data passed to showWordInfo. It can be null while isChosedWordPack is
     * true, and then toRecite and the word-list tap do nothing.
     */
    var mIndexBean: IndexBean? = null


    override fun initPresenter(): HomeFragmentContract.Presenter {
        return HomeFragmentPresenter(this)
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getUserInfo()
        // The banner is shown only to logged-in users. The nullable lookup skips this step if the
        // layout has no such view.
        requireView().findViewById<ImageView?>(R.id.homeBannerAd)?.visibility= if(Account.isLogin()) View.VISIBLE else View.GONE
    }


    override fun initData() {
        super.initData()
        // addClickEvent calls requireView, so it must run after the fragment's view exists or it
        // throws.
        addClickEvent()
    }

    override fun showUserInfo(bean: User?) {
        // A reply that arrives after the view is gone changes nothing.
        view ?: return
        // The badge appears only when the stored setting allows it. Its number is the count of
        // push-message rows whose Uid equals the current uid, so three stored messages show "3".
        // The query runs on the calling thread.
        if (IdentSPUtil.isShowMessageNotice()) {
            requireView().findViewById<TextView>(R.id.tv_msg_count).apply {
                val daoSession = DaoManager.getInstance(this@HomeWordFragment.context)
                    .getDaoSession(this@HomeWordFragment.context)
                text = "${
                    daoSession.messagePushTableDao.queryBuilder()
                        .where(MessagePushTableDao.Properties.Uid.eq(Account.getUid())).list().size
                }"
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_msg_count).visibility = View.GONE
        }

    }

    override fun showWordInfo(indexBean: IndexBean?) {
        view ?: return
        // The flag is set before the null check, so a null bean still marks a package as chosen.
        isChosedWordPack = true
        requireView().findViewById<TextView>(R.id.change_word_plan).visibility = View.VISIBLE
        mIndexBean = indexBean
        indexBean?.let {
            GlideUtil.load(
                "https://words.example" + indexBean.image,
                requireView().findViewById<RoundCornerImageView>(R.id.iv_image)
            )
            // The finished-today preference is true only when the status string is exactly "4",
            // and false for any other status.
            IdentSPUtil.setIsFinishTodayPlan(it.status == "4")
            requireView().findViewById<TextView>(R.id.surplus_day).text =
                indexBean.surplusDay.toString()
            requireView().findViewById<TextView>(R.id.need_num).text =
                indexBean.userPackage.planWords.toString()
            requireView().findViewById<TextView>(R.id.already_num).text =
                indexBean.userAllWords
            requireView().findViewById<TextView>(R.id.name).text = indexBean.packageName
            requireView().findViewById<TextView>(R.id.num).text = "${it.userPackageWords}"
            requireView().findViewById<TextView>(R.id.all_num).text = "/${it.allWords}"
            // allWords is parsed with toInt, so a non-numeric value throws. For example, allWords
            // "500" and userPackageWords 120 fill the bar to 120 of 500 and show "120" and "/500".
            requireView().findViewById<ProgressBar>(R.id.home_progress).max = it.allWords.toInt()
            requireView().findViewById<ProgressBar>(R.id.home_progress).progress =
                it.userPackageWords
            // The line shows today's new words, then the reviews done out of the reviews needed.
            requireView().findViewById<TextView>(R.id.tvNeedReciteWord).text =
                "今日新学:${it.toDayWords}    需复习:${it.userReviewWords}/${it.userNeedReviewWords}"
        }
    }

    override fun getPackIdsSuccess(packIds: List<String>?) {
        // The list must really be an ArrayList; a null or other list type fails the cast and
        // throws.
        ReadAloudActivity.show(activity, packIds as ArrayList<String>)
    }

    override fun showNoSettPlanWordsUI() {
        view ?: return
        // The plan-change entry is hidden, and a user who is not logged in is sent straight to the
        // login screen.
        isChosedWordPack = false
        requireView().findViewById<TextView>(R.id.change_word_plan).visibility = View.GONE
        if (!Account.isLogin()) {
            LoginIndexActivity.show(requireContext())
        }
    }

    override fun showReciteStatus() {
        ReciteDayActivity.show(requireContext())
    }

    override fun showRegisterRewardPop() {
        view ?: return
        RegistRewardPop(requireContext()).showPop()
    }

    /**
     * Picks a step by the numeric plan status. If the whole package is finished, it shows a toast
     * and opens plan setup. If today's part is finished, it asks whether to continue. The
     * no-status value does nothing, and any other status opens today's recitation. It does nothing
     * if no plan data has arrived.
     */
    private fun toRecite() {
        mIndexBean?.let {
            when (it.status.toInt()) {
                ReciteWordStatus.RECITE_ALL_FINISH -> {
                    ToastUtils.showShort("该词包已背完，请选择其他词包背词")
                    MakePlanActivity.show(requireContext())
                }
                ReciteWordStatus.RECITE_TODAY_FINISH -> {
                    showTodayTaskFinish()
                }
                ReciteWordStatus.RECITE_NO_STATUS -> {

                }
                else -> {
                    ReciteDayActivity.show(requireContext())
                }
            }
        }

    }


    /**
     * Confirming asks the presenter to update the recitation status, and both buttons close the
     * dialog. If the fragment has no context, no dialog is created or shown.
     */
    private fun showTodayTaskFinish() {
        val completeDialog = context?.let {
            CompleteDialog(it)
        }
        completeDialog?.setDialogClickListener(object : DialogClickListener {
            override fun clickTrue() {
                mPresenter.setReciteStatus()
                completeDialog.dismiss()
            }

            override fun clickFalse() {
                completeDialog.dismiss()
            }
        })
        completeDialog?.show()
    }

    /**
     * The fragment itself is the listener for all twelve views, and onClick tells them apart by
     * comparing view identity.
     */
    private fun addClickEvent() {
        requireView().findViewById<TextView>(R.id.start_recite).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.change_word_package).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.change_word_plan).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.start_review).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlSign).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tv_word_note_book).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_word_pk).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_word_list).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_read_aloud).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvFind).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.ly_msg).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.homeBannerAd).setOnClickListener(this)
    }


    /**
     * The login check comes first, so a user who is not logged in reaches none of these entries.
     * Each branch looks up its view again and compares it with the clicked one, and the first
     * match wins. The search, sign-in, message and banner entries do not depend on
     * isChosedWordPack.
     */
    override fun onClick(view: View?) {
        if (!Account.isLogin()) {
            LoginIndexActivity.show(requireContext())
            return
        }
        if (view == requireView().findViewById<TextView>(R.id.start_recite)) {
            if (!isChosedWordPack) WordPackageActivity.show(requireContext())
            else toRecite()
        } else if (view == requireView().findViewById<TextView>(R.id.change_word_package)) {
            WordPackageActivity.show(requireContext())
        } else if (view == requireView().findViewById<TextView>(R.id.change_word_plan)) {
            MakePlanActivity.show(requireContext())
        } else if (view == requireView().findViewById<LinearLayout>(R.id.start_review)) {
            if (!isChosedWordPack) WordPackageActivity.show(requireContext())
            else startActivity(Intent(requireContext(), WordReviewHomeActivity::class.java))
        } else if (view == requireView().findViewById<RelativeLayout>(R.id.rlSign)) {
            SignInActivity.start(requireContext(), false)
        } else if (view == requireView().findViewById<LinearLayout>(R.id.tv_word_note_book)) {
            if (!isChosedWordPack) WordPackageActivity.show(requireContext())
            else
                WordNoteBookActivity.show(
                    requireContext(),
                    WordNoteBookActivity::class.java
                )
        } else if (view == requireView().findViewById<LinearLayout>(R.id.ll_word_pk)) {
            if (!isChosedWordPack) WordPackageActivity.show(requireContext())
            else WordChartActivity.show(requireContext(), WordChartActivity::class.java)
        } else if (view == requireView().findViewById<TextView>(R.id.tv_word_list)) {
            if (!isChosedWordPack) WordPackageActivity.show(requireContext())
            else {
                mIndexBean?.let {
                    // Passes the package name, category id, package id and total word count, with
                    // a final false flag.
                    WordPackageDetailActivity.show(
                        requireContext(),
                        it.packageName,
                        it.userPackage.catId,
                        it.userPackage.id,
                        it.allWords,
                        false
                    )
                }
            }
        } else if (view == requireView().findViewById<TextView>(R.id.tv_read_aloud)) {
            if (!isChosedWordPack) WordPackageActivity.show(requireContext())
            else {
                // This only asks the presenter; the read-aloud screen opens from
                // getPackIdsSuccess.
                mPresenter.ReadPackIds()
            }
        } else if (view == requireView().findViewById<TextView>(R.id.tvFind)) {
            SearchMainActivity.show(requireContext(), SearchMainActivity::class.java)
        } else if (view == requireView().findViewById<RelativeLayout>(R.id.ly_msg)) {
            MessageActivity.show(requireContext(), MessageActivity::class.java)
        } else if (view == requireView().findViewById<ImageView>(R.id.homeBannerAd)) {
            AddWechatPop(requireContext()).showPop()
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_home_word
    }

}
