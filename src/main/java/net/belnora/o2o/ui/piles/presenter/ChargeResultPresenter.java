/*
 * Drives the wallet charge result screen with two separate requests, each registered in mRxManage.
 * fetchChargeResult shows a ChargeResultBean. fetchCommonResponse shows a CommonResponse. They
 * route messages differently: the first to showMessage, the second to the view's showToast.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.charge.WalletChargeContract;

public class ChargeResultPresenter extends WalletChargeContract.Presenter {
    @Override
    public void fetchChargeResult(HashMap map, boolean isShowProgress) {
        // The subscription is added to mRxManage so it is held alongside the presenter's other
        // requests.
        mRxManage.add(mModel.requestChargeResult(map).subscribe(new ApiSubscriber<ChargeResultBean>(mContext, isShowProgress) {
            @Override
            protected void onSuccess(ChargeResultBean bean) {
                 mView.showChargeResult(bean);
            }

            @Override
            public void showToast(String str) {
                mView.showMessage(str);
            }
        }));
    }

    @Override
    public void fetchCommonResponse(HashMap map, boolean isShowProgress) {
        mRxManage.add(mModel.requestCommonResponse(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, isShowProgress) {
            @Override
            protected void onSuccess(CommonResponse bean) {
                 mView.showCommonResponse(bean);
            }

            @Override
            public void showToast(String str) {
                // This path uses the view's showToast, not showMessage as in fetchChargeResult.
                mView.showToast(str);
            }
        }));
    }
}
