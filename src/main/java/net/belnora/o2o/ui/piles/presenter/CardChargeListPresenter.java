/*
 * Loads a page of card charge records into the view. The paged result goes to showCardCharges and
 * error text to showMessage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CardChargeBean;
import net.belnora.o2o.ui.piles.charge.CardChargeContract;

public class CardChargeListPresenter extends CardChargeContract.Presenter {
    @Override
    public void fetchCardCharges(HashMap<String, String> params, boolean showDialog) {
        mRxManage.add(mModel.requestCardCharges(params).subscribe(new ApiSubscriber<BaseListPageBean<CardChargeBean>>(mContext, showDialog) {
            @Override
            protected void onSuccess(BaseListPageBean<CardChargeBean> cardChargeBeanBaseListPageBean) {
                mView.showCardCharges(cardChargeBeanBaseListPageBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }

            // Without a call to super, a network failure skips ApiSubscriber's own handling and
            // shows the view's empty state in place of the list.
            @Override
            public void onNetworkError() {
                mView.showEmpty();
            }
        }));
    }
}
