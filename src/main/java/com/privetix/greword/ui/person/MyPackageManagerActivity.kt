/*
 * Lists the user's word packages and lets them delete or add packages, with data loading and
 * deletion going through MakePlanPresenter. The list is loaded once in initWidget, and the
 * presenter answers through showPackListData, which fills the adapter. Deleting opens a
 * confirmation dialog; on confirm the row is removed locally and then sent to the presenter. The
 * add button opens WordPackageActivity and raises a flag, so onResume reloads the list when the
 * user comes back. The other View callbacks are left empty.
 */
package com.privetix.greword.ui.person

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.privetix.factory.data.word.MyWordPackageData
import com.privetix.greword.R
import com.privetix.greword.base.base.BaseActivity
import com.privetix.greword.mvp.plan.MakePlanContract
import com.privetix.greword.mvp.plan.MakePlanPresenter
import com.privetix.greword.ui.person.adapter.MyPackageAdapter
import com.privetix.greword.ui.word.WordPackageActivity
import com.privetix.greword.ui.word.pop.DeleteWordPackDialog

import kotlinx.android.synthetic.main.activity_my_package.*

/**
 * Description:我的背单管理
 */
class MyPackageManagerActivity : BaseActivity<MakePlanContract.Presenter>(),
    MakePlanContract.View {

    // Set only by the add button and cleared when fresh list data arrives, so a reload happens
    // only after a visit to the add screen.
    private var isShouldRefresh = false

    override fun initPresenter(): MakePlanContract.Presenter {
        return MakePlanPresenter(this)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_my_package
    }

    private val packAdapter by lazy {
        MyPackageAdapter()
    }

    val dialog by lazy {
        DeleteWordPackDialog(this)
    }

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "词包管理"
    }

    override fun initWidget() {
        super.initWidget()
        rvWordPackage.layoutManager = LinearLayoutManager(this)
        rvWordPackage.adapter = packAdapter
        // First load happens here; onResume does not load at start because the flag begins false.
        mPresenter.getUserPlanData("")
        // Child clicks must be registered for this view id, or the child-click listener below
        // never fires for the delete button.
        packAdapter.addChildClickViewIds(R.id.tv_delete_pack)
        packAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_delete_pack) {
                showDeleteTip(packAdapter.getItem(position))
            }
        }
        addWordPack.setOnClickListener {
            isShouldRefresh = true
            WordPackageActivity.show(this)
        }
    }

    // The lazily created dialog is shared, so its listener is replaced on each call and always
    // refers to the row tapped last.
    private fun showDeleteTip(packData: MyWordPackageData.PackData) {
        dialog.setOnCloseListener(object : DeleteWordPackDialog.OnCloseListener {
            override fun onCloseListener(isDeleteAll: Boolean, isConfirmed: Boolean) {
                if (isConfirmed) {
                    // The row leaves the list at once, before the presenter's delete finishes. The
                    // last argument is 1 when isDeleteAll is set and 2 otherwise.
                    packAdapter.remove(packData)
                    mPresenter.deletePackage(
                        packData.id,
                        packData.catId,
                        if (isDeleteAll) 1 else 2
                    )
                }
                // Runs whether or not the user confirmed, so cancel also closes the dialog.
                dialog.dismiss()
            }

        })
        dialog.showPop()
    }

    override fun showChangePackResult(isOk: Boolean) {
        //ignore
    }

    override fun showCurrentPackage(packData: MyWordPackageData.PackData, index: Int) {
        //ignore
    }

    override fun showSetResult(isOk: Boolean) {
        //ignore
    }

    override fun showPackListData(packageData: MyWordPackageData?) {
        // Clearing the flag stops onResume from loading the same data again.
        isShouldRefresh = false
        packAdapter.setList(packageData?.packData)
    }

    override fun onResume() {
        super.onResume()
        // Returning from screens other than the add screen does not reload the list.
        if (isShouldRefresh) {
            mPresenter.getUserPlanData("")
        }
    }

    companion object {
        /**
         * Starts whatever activity class is passed, not only this one.
         */
        fun show(context: Context, clazz: Class<*>) {
            context.startActivity(Intent(context, clazz))
        }
    }
}
