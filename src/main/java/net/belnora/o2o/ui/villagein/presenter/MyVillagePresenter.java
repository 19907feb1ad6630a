/*
 * Presents the user's villages: loadMyVillages and loadVillageList fetch lists, and quitVillage
 * leaves a village. Each method subscribes to the matching MyVillageRemote call, registers the
 * subscription with mRxManage and passes showLoading to ApiSubscriber. Only loadMyVillages
 * switches the view to showEmpty on a network error; loadVillageList just reports messages through
 * showError.
 */
package net.belnora.o2o.ui.villagein.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.ui.villagein.contract.MyVillageListContract;

/**
 * 我的小区 Presenter
 */
public class MyVillagePresenter extends MyVillageListContract.MyVillageListPresenter {

    /**
     * 获取
     */
    @Override
    public void loadMyVillages(HashMap<String, String> params, final boolean showLoading) {
        mRxManage.add(mModel.requestMyVillages(params).subscribe(new ApiSubscriber<MyVillageListBean>(mContext, showLoading) {

            @Override
            protected void onSuccess(MyVillageListBean rst) {
                // loadMyVillages and loadVillageList both land in showVillages, so the view
                // gets the same callback for either source.
                mView.showVillages(rst);

            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);

            }

            @Override
            public void onNetworkError() {
                // The base network handling runs before the view shows its empty state.
                super.onNetworkError();
                mView.showEmpty();
            }

        }));

    }

    /**
     * 获取小区列表
     */
    @Override
    public void loadVillageList(HashMap<String, String> params, final boolean showLoading) {
        mRxManage.add(mModel.requestVillageList(params).subscribe(new ApiSubscriber<MyVillageListBean>(mContext, showLoading) {

            @Override
            protected void onSuccess(MyVillageListBean rst) {
                mView.showVillages(rst);

            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);

            }

        }));

    }

    /**
     * 退出
     */
    @Override
    public void quitVillage(HashMap<String, String> params, boolean showLoading) {
        mRxManage.add(mModel.requestQuit(params).subscribe(new ApiSubscriber<CommonResponse>(mContext, showLoading) {

            @Override
            protected void onSuccess(CommonResponse rst) {
                // A 200 code is success and reaches showResponse. Any other code, for example 500,
                // shows rst.getMsg() as a toast and leaves the view untouched.
                if (rst.getCode()==200) {
                    mView.showResponse(rst);

                }else{
                    ToastUitl.showShort(rst.getMsg());
                }

            }

            // Subscriber messages go to the view's showError, while a non-200 code from the server
            // becomes a toast, so the two kinds of failure reach the user differently.
            @Override
            public void showToast(String msg) {
                mView.showError(msg);

            }

        }));

    }

}
