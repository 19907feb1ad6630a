/*
 * Loads the charge card list for the view. The model's Observable is subscribed with an
 * ApiSubscriber, and the subscription is registered in mRxManage. Success shows the list, messages
 * go to showMessage, and network errors call showLoading.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ChargeCardListBean;
import net.belnora.o2o.ui.piles.charge.ChargeCardContract;

public class ChargeCardListPresenter extends ChargeCardContract.Presenter {

    @Override
    public void fetchChargeCardList(HashMap<String, String> map, boolean isShowProgress) {
        // isShowProgress is handed to ApiSubscriber, which decides whether a progress indicator
        // appears.
        mRxManage.add(mModel.requestChargeCardList(map).subscribe(new ApiSubscriber<ChargeCardListBean>(mContext, isShowProgress) {
            @Override
            protected void onSuccess(ChargeCardListBean bean) {
                  mView.showChargeCardList(bean);
            }

            @Override
            public void showToast(String str) {
                mView.showMessage(str);
            }

            @Override
            public void onNetworkError() {
                  // On a network failure the view is put into its loading state, not shown an
                  // error.
                  mView.showLoading();
            }
        }));
    }
}
