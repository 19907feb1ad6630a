/*
 * Requests one page of pile-purchase records and hands the BaseListPageBean to
 * showBuyPilesRecords; error text goes to showMessage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.ui.piles.bean.BuyPilesRecord;
import net.belnora.o2o.ui.piles.charge.BuyPilesRecordContract;

public class BuyRecordListPresenter extends BuyPilesRecordContract.Presenter {
    @Override
    public void fetchBuyPilesRecords(HashMap params, boolean showDialog) {
        mRxManage.add(mModel.requestBuyPilesRecords(params).subscribe(new ApiSubscriber<BaseListPageBean<BuyPilesRecord>>(mContext, showDialog) {
            @Override
            protected void onSuccess(BaseListPageBean<BuyPilesRecord> buyPilesRecordBaseListPageBean) {
                mView.showBuyPilesRecords(buyPilesRecordBaseListPageBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }

            // Because super is not called, ApiSubscriber's own onNetworkError does not run for
            // this request. The view's showLoading is called instead.
            @Override
            public void onNetworkError() {
                mView.showLoading();
            }
        }));
    }
}
