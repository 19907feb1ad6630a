/*
 * Loads the bulletin list by subscribing to the model's observable with the caller's isRefresh
 * flag. A result goes to showBulletins and error text goes to showError. A network failure runs
 * the base handling and then hideLoading, so the view leaves its loading state.
 */
package net.belnora.o2o.ui.bulletin.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.BulletinBean;
import net.belnora.o2o.ui.bulletin.contract.BulletinContract;

public class BulletinListPresenter extends BulletinContract.BulletinPresenter {
    @Override
    public void loadBulletins(HashMap<String, String> map, boolean isRefresh) {
        mRxManage.add(mModel.fetchBulletins(map).subscribe(new ApiSubscriber<BulletinBean>(mContext, isRefresh) {
            @Override
            protected void onSuccess(BulletinBean data) {
                mView.showBulletins(data);
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mView.hideLoading();
            }
        }));
    }
}
