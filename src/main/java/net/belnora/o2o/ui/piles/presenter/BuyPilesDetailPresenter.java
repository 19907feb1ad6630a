/*
 * Loads one goods detail by id for the matching view. The model's request is subscribed with an
 * ApiSubscriber and added to the inherited mRxManage; the result goes to showGoodsDetail and any
 * error text to showMessage.
 */
package net.belnora.o2o.ui.piles.presenter;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.ui.piles.bean.GoodsDetail;
import net.belnora.o2o.ui.piles.charge.GoodsDetailContract;

public class BuyPilesDetailPresenter extends GoodsDetailContract.Presenter {
    @Override
    public void fetchGoodsDetail(String id, boolean showDialog) {
        // showDialog is handed to ApiSubscriber unchanged as its second argument, so the caller
        // sets that flag for each load.
        mRxManage.add(mModel.requestGoodsDetail(id).subscribe(new ApiSubscriber<GoodsDetail>(mContext,showDialog) {
            @Override
            protected void onSuccess(GoodsDetail goodsDetail) {
                mView.showGoodsDetail(goodsDetail);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }
        }));
    }
}
