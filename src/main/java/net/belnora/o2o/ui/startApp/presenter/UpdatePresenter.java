/*
 * Presenter that checks for an update. checkUpdate sends requestUpdate through the model and adds
 * the subscription to mRxManage. It passes the UpdateBean to showUpdate and any failure message to
 * showError, with isShow handed to the ApiSubscriber.
 */
package net.belnora.o2o.ui.startApp.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.ui.startApp.contract.UpdateContract;

public class UpdatePresenter extends UpdateContract.Presenter {
    @Override
    public void checkUpdate(HashMap map, boolean isShow) {
        mRxManage.add(mModel.requestUpdate(map).subscribe(new ApiSubscriber<UpdateBean>(mContext, isShow) {
            @Override
            public void showToast(String message) {
                mView.showError(message);
            }

            @Override
            protected void onSuccess(UpdateBean updateBean) {
                mView.showUpdate(updateBean);
            }
        }));
    }


}
