/*
 * Presenter for plan management that wraps each HttpUtil package call in a BaseObserver.
 * getUserPlanData shows the full package list, then picks the package to highlight and reports it
 * with its position. addPackage and updatePackagePlan report the server's success flag through
 * showSetResult. deletePackage and updateNowPackage ignore their responses, so the view gets no
 * callback from them.
 */
package com.privetix.greword.mvp.plan;

import android.text.TextUtils;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.MyWordPackageData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

public class MakePlanPresenter extends BasePresenter<MakePlanContract.View>
        implements MakePlanContract.Presenter{
    public MakePlanPresenter(MakePlanContract.View view) {
        super(view);
    }

    @Override
    public void getUserPlanData(String selectPackId) {
        HttpUtil.getMyWordPackagePlanData().subscribe(new BaseObserver<MyWordPackageData>() {
            @Override
            protected void onSuccess(MyWordPackageData myWordPackageData) {
                getView().showPackListData(myWordPackageData);
                // A single package is always reported at index 0 without comparing ids.
                if (myWordPackageData.getPackData().size() == 1){
                    getView().showCurrentPackage(myWordPackageData.getPackData().get(0),0);
                }else {
                    for (int i = 0; i < myWordPackageData.getPackData().size(); i++) {
                        MyWordPackageData.PackData packData = myWordPackageData.getPackData().get(i);
                        // The target id is selectPackId, or nowPackage converted to a string when
                        // selectPackId is null or empty. For example, with an empty selectPackId
                        // and nowPackage 12, the first package whose catId equals "12" is shown
                        // and the loop stops. If no catId matches, or the list is empty,
                        // showCurrentPackage is not called.
                        if (packData.getCatId().equals(TextUtils.isEmpty(selectPackId)?
                                myWordPackageData.getNowPackage()+"":selectPackId)) {
                            getView().showCurrentPackage(packData,i);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void addPackage(String packageId, int planDay, int planWords, int rank, String isImport) {
        HttpUtil.addWordPackage(packageId,planDay,planWords,rank,isImport).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                getView().showSetResult(baseResult.isSuccess());
            }
        });
    }

    @Override
    public void updatePackagePlan(int id, int planDay, int planWords, int rank) {
        HttpUtil.updatePackagePlan(id,planDay,planWords,rank).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                getView().showSetResult(baseResult.isSuccess());
            }
        });
    }

    @Override
    public void deletePackage(String id, String catId, int type) {
        HttpUtil.deletePackage(id,catId,type).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {

            }
        });
    }

    @Override
    public void updateNowPackage(String packId) {
        HttpUtil.updateNowPackage(packId+"").subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {

            }
        });
    }
}
