/*
 * Loads the record list through the model and gives it to the view, keeping the subscription in
 * mRxManage; messages go to showMessage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.RecordListBean;
import net.belnora.o2o.ui.piles.charge.RecordListContract;

public class RecordListPresenter extends RecordListContract.Presenter {

    @Override
    public void loadRecordList(HashMap map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryRecordList(map).subscribe(new ApiSubscriber<RecordListBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(RecordListBean recordListBean) {
                mView.showRecordList(recordListBean);
            }

            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }

            // A network error calls hideLoading alone, so the view leaves its loading state
            // without a message from this callback.
            @Override
            public void onNetworkError() {
                mView.hideLoading();
            }

        }));
    }
}
