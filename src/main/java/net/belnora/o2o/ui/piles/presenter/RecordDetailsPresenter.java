/*
 * Loads a record's details and, separately, the community and user open state. Each subscription
 * goes into mRxManage. The details request shows progress as the caller asks, sends messages to
 * showMessage and shows loading on a network error. The open-state request never shows progress
 * and uses the view's showToast.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.RecordDetailsBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.charge.RecordDetailsContract;

public class RecordDetailsPresenter extends RecordDetailsContract.Presenter {
    @Override
    public void fetchRecordDetails(HashMap<String, String> map, boolean isShowProgress) {
        mRxManage.add(mModel.requestRecordDetails(map).subscribe(new ApiSubscriber<RecordDetailsBean>(mContext, isShowProgress) {
            @Override
            protected void onSuccess(RecordDetailsBean bean) {
                  mView.showRecordDetails(bean);
            }

            @Override
            public void showToast(String str) {
                mView.showMessage(str);
            }

            @Override
            public void onNetworkError() {
                  // A network failure leaves the view in its loading state instead of showing an
                  // error.
                  mView.showLoading();
            }
        }));
    }

    /**
     * The map passed in is sent as-is to requestCommunityOpenState; the name orderIdMap does not
     * change what is requested.
     */
    @Override
    public void reloadRecordDetails(HashMap orderIdMap) {
        mRxManage.add(mModel.requestCommunityOpenState(orderIdMap).subscribe(new ApiSubscriber<CommunityAndUserIsOpen>(mContext, false) {
            @Override
            protected void onSuccess(CommunityAndUserIsOpen weiXinPayBbean) {
                mView.showCommunityOpenState(weiXinPayBbean);
            }

            @Override
            public void showToast(String str) {
                mView.showToast(str);
            }
        }));
    }
}
