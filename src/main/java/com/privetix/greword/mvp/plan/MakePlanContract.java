/*
 * Contract for the study-plan screen. The presenter loads the user's word packages, adds, updates
 * and deletes packages, and switches the current one. The view shows the package list, the
 * currently selected package with its index, and success flags.
 */
package com.privetix.greword.mvp.plan;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.word.MyWordPackageData;

public interface MakePlanContract {
    interface View extends BaseContract.View<Presenter>{
        void showPackListData(MyWordPackageData packData);
        void showSetResult(boolean RESULT);
        //显示当前正在背的内容
        void showCurrentPackage(MyWordPackageData.PackData packData,int position);

        void showChangePackResult(boolean result);
    }

    interface Presenter extends BaseContract.Presenter{
        void getUserPlanData(String packId);

        void addPackage(String packageId,int planDay,int planWords,int rank,String isImport);

        void updatePackagePlan(int id,int planDay,int planWords,int rank);

        void deletePackage(String id,String catId,int type);

        void updateNowPackage(String packId);
    }
}
