/*
 * Fetches the charge list and the charge result for the capture screen through two separate
 * ApiSubscriber requests, each registered with mRxManage. Both pass showDialog through and hand
 * the bean to the matching view method. They differ only in where error text goes: showMessage for
 * the list and showToast for the result.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.ui.piles.charge.ChargeListContract;

public  class CapturePresenter extends ChargeListContract.Presenter {
    @Override
    public void fetchChargeList(HashMap params, boolean showDialog) {

        // The list request shares no state with fetchChargeResult, so both can be in flight at the
        // same time.
        mRxManage.add(mModel.requestChargeList(params).subscribe(new ApiSubscriber<ChargeListBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(ChargeListBean chargeListBean) {
                mView.showChargeList(chargeListBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }
        }));
    }

    @Override
    public void fetchChargeResult(HashMap params, boolean showDialog) {
        mRxManage.add(mModel.requestChargeResult(params).subscribe(new ApiSubscriber<ChargeResultBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(ChargeResultBean chargeResultBean) {
                mView.showChargeResult(chargeResultBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showToast(msg);
            }
        }));
    }
}
