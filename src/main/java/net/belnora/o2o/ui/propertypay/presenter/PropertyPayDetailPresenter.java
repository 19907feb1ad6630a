/*
 * Loads the property fee payment data and passes the PropertyPayBean to showPropertyPay. Server
 * messages go to showError. A network failure hides loading after the default handling, and a
 * forced logout shows the empty state. The subscription is held in mRxManage.
 */
package net.belnora.o2o.ui.propertypay.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.PropertyPayBean;
import net.belnora.o2o.ui.propertypay.contract.PropertyPayContract;

/**
 * @描述:物业费缴费界面业务逻辑
 */
public class PropertyPayDetailPresenter extends PropertyPayContract.Presenter {

    /**
     * isOpen is forwarded unchanged to ApiSubscriber, and the raw HashMap is passed on to the
     * model as it is.
     */
    @Override
    public void requestPropertyPay(HashMap param, boolean isOpen) {
        mRxManage.add(mModel.getPropertyPay(param)
                .subscribe(new ApiSubscriber<PropertyPayBean>(mContext, isOpen) {
                    @Override
                    protected void onSuccess(PropertyPayBean data) {
                        mView.showPropertyPay(data);
                    }

                    @Override
                    public void showToast(String msg) {
                        mView.showError(msg);
                    }

                    @Override
                    public void onNetworkError() {
                        // The base handling runs before hideLoading, so the view's loading state
                        // ends after the default reaction.
                        super.onNetworkError();
                        mView.hideLoading();
                    }

                    // The shared logout handling runs before showEmpty, so the view reacts
                    // only after it.
                    @Override
                    public void onForceLogout() {
                        super.onForceLogout();
                        mView.showEmpty();
                    }
                }));
    }
}
