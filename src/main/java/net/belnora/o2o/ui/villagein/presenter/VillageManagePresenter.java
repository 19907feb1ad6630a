/*
 * Screen logic for village management on top of VillageManageRemote: load the villages, load the
 * village list, and quit a village. It mirrors MyVillagePresenter under the MyVillageContract
 * interfaces. Each subscription goes into mRxManage, results go to the view, and the caller's
 * showLoading reaches ApiSubscriber. loadVillages also calls showEmpty after the base network
 * error handling, which loadVillageList does not.
 */
package net.belnora.o2o.ui.villagein.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.ui.villagein.contract.MyVillageContract;

/**
 * 小区管理
 */
public class VillageManagePresenter extends MyVillageContract.MyVillagePresenter {

    /**
     * 获取
     */
    @Override
    public void loadVillages(HashMap params, final boolean showLoading) {
        mRxManage.add(mModel.requestVillages(params).subscribe(new ApiSubscriber<MyVillageListBean>(mContext, showLoading) {

            @Override
            protected void onSuccess(MyVillageListBean rst) {
                // loadVillages and loadVillageList share showVillages; the view cannot tell
                // them apart from the callback.
                mView.showVillages(rst);

            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);

            }

            @Override
            public void onNetworkError() {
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

            // With no onNetworkError override here, a network failure gets only ApiSubscriber's
            // own handling, and the view gets no showEmpty call.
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
                // Code 200 means the quit succeeded and showResponse is called. For any other
                // code, such as 403, the server's getMsg text is shown as a toast instead.
                if (rst.getCode()==200) {
                    mView.showResponse(rst);

                }else{
                    ToastUitl.showShort(rst.getMsg());
                }

            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);

            }

        }));

    }

}
