/*
 * Loads the service list through the model and passes the outcome to the view. The subscription is
 * registered with mRxManage alongside the presenter's other subscriptions. ApiSubscriber receives
 * mContext and isShowLoading. On success, onSuccess hands the page to showServiceList. Messages
 * arrive through showToast, which is redirected here to the view's showError instead of showing a
 * toast.
 */
package net.belnora.o2o.ui.peripheralservice.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.PeripheralServiceBean;
import net.belnora.o2o.ui.peripheralservice.contract.PeripheralServiceContract;

public class PeripheralServicePresenter extends PeripheralServiceContract.PeripheralServicePresenter {
    @Override
    public void loadServices(HashMap map, boolean isShowLoading) {
        mRxManage.add(
                mModel
                        .requestServices(map)
                        .subscribe(new ApiSubscriber<BaseListPageBean<PeripheralServiceBean>>(mContext, isShowLoading) {
                            @Override
                            public void showToast(String msg) {
                                mView.showError(msg);
                            }

                            @Override
                            protected void onSuccess(BaseListPageBean<PeripheralServiceBean> data) {
                                mView.showServiceList(data);
                            }
                        })
        );
    }
}
