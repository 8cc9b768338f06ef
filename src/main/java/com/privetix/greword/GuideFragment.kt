/*
 * Shows a four-page swipe guide of images, with a row of dot indicators and a button that appears
 * on the last page. initData builds one ImageView per image and hands them to the nested adapter.
 * It also listens for page changes to move the selected dot and to show, fade or hide the button.
 * Taps on the button are passed on to btnOnClickListener, which the host sets before the fragment
 * is added.
 */
package com.privetix.greword

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.greword.base.base.BaseFragment

import kotlinx.android.synthetic.main.activity_guide.*

class GuideFragment : BaseFragment<BaseContract.Presenter>() {

    // Filled in initData with one ImageView per entry of ivRes, in the same order, and then shared
    // with the adapter.
    private var views: MutableList<View>? = null

    // 引导图片资源
    private val ivRes = intArrayOf(R.mipmap.guide_one, R.mipmap.guide_two, R.mipmap.guide_three, R.mipmap.guide_four)

    // 底部小点图片
    private lateinit var ivList: MutableList<ImageView>

    // 记录当前选中位置
    private var currentPosition = 0
    // Called with btn when the guide button is tapped; if it is null, the tap does nothing.
    var btnOnClickListener: View.OnClickListener? = null
    override fun onResume() {
        super.onResume()
        logPage("进入了引导页")
    }

    override fun onPause() {
        super.onPause()
        logPage("离开了引导页")
    }

    override fun initData() {
        super.initData()

        ivList = mutableListOf(spot_0, spot_1, spot_2, spot_3)

        // Page 0 is shown first and currentPosition starts at 0, so the first dot starts selected
        // to match.
        ivList[0].isSelected = true

        // 初始化ViewPager
        views = ArrayList()
        for (i in ivRes.indices) {
            val iv = ImageView(context)
            GlideUtil.load(ivRes[i], iv)
            views!!.add(iv)
        }
        val adapter = ViewPagerAdapter(views!!)
        viewpager.adapter = adapter
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Position 2 with a non-zero offset means the user is dragging between the third
                // page and the last one, so the button fades in with the drag; an offset of 0.5
                // gives alpha (255 * 0.5).toInt() = 127.
                if (position == 2 && positionOffset != 0f) {
                    btn.visibility = View.VISIBLE
                    btn.background.alpha = (255 * positionOffset).toInt()
                } else if (position == 2 && positionOffset == 0f) {
                    btn.visibility = View.GONE
                }
            }

            override fun onPageSelected(position: Int) {
                // Indexes ivList with page positions, so ivList needs one dot for each entry of
                // ivRes.
                ivList[currentPosition].isSelected = false
                ivList[position].isSelected = true
                currentPosition = position
                if (position == 3) {
                    btn.visibility = View.VISIBLE
                } else {
                    btn.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        btn.setOnClickListener { btnOnClickListener?.onClick(btn) }
        llSpotContainer.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_guide
    }

    private class ViewPagerAdapter(private val views: List<View>) : PagerAdapter() {
        override fun getCount(): Int {
            return views.size
        }

        /**
         * instantiateItem returns the view itself as the page key, so an identity check is enough
         * to match them.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(views[position])
        }
    }
}
